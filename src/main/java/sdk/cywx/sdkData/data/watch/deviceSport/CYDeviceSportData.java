/*
 * Holds one batch of watch sport records on the shared CYBaseData base: a declared record count
 * and a list of CYDeviceSportPart entries. The two are set independently, and nothing here checks
 * that dataCount matches the list size.
 */
package sdk.cywx.sdkData.data.watch.deviceSport;

import java.util.List;

import sdk.cywx.sdkData.data.watch.CYBaseData;

/**
 * 手表运动记录数据
 */
public class CYDeviceSportData extends CYBaseData {
    /**
     * 一共有多少条记录
     */
    private int dataCount;
    /**
     * 运动具体数据
     */
    private List<CYDeviceSportPart> deviceSportPartList = null;

    public CYDeviceSportData() {
        super();
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public List<CYDeviceSportPart> getDeviceSportPartList() {
        return deviceSportPartList;
    }

    public void setDeviceSportPartList(List<CYDeviceSportPart> deviceSportPartList) {
        this.deviceSportPartList = deviceSportPartList;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("CYDeviceSportData{");
        sb.append("dataCount=").append(dataCount);
        // A null list is appended as "null". Otherwise the list's own toString prints each entry
        // through CYDeviceSportPart.toString.
        sb.append(", deviceSportPartList=").append(deviceSportPartList);
        sb.append('}');
        return sb.toString();
    }
}
