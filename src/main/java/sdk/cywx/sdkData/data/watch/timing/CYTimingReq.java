/*
 * Request for timed history that names the CYHealthEnum kind to fetch and a day index counted
 * back. Both values can be read and changed after construction.
 */
package sdk.cywx.sdkData.data.watch.timing;

import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.enums.CYHealthEnum;

/**
 * 历史定时数据的请求封装
 * <p>
 */
public class CYTimingReq extends CYBaseData {

    private CYHealthEnum wristbandHealthEnum;

    private int dayBeforeIndex;

    /**
     * Leaves dayBeforeIndex at its default 0, so this matches the two-argument constructor called
     * with 0.
     */
    public CYTimingReq(CYHealthEnum wristbandHealthEnum) {
        this.wristbandHealthEnum = wristbandHealthEnum;
    }

    public CYTimingReq(CYHealthEnum wristbandHealthEnum, int dayBeforeIndex) {
        this.wristbandHealthEnum = wristbandHealthEnum;

        this.dayBeforeIndex = dayBeforeIndex;
    }

    public CYHealthEnum getWristbandHealthEnum() {
        return wristbandHealthEnum;
    }

    public void setWristbandHealthEnum(CYHealthEnum wristbandHealthEnum) {
        this.wristbandHealthEnum = wristbandHealthEnum;
    }

    public int getDayBeforeIndex() {
        return dayBeforeIndex;
    }

    public void setDayBeforeIndex(int dayBeforeIndex) {
        this.dayBeforeIndex = dayBeforeIndex;
    }

}
