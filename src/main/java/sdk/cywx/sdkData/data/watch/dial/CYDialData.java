/*
 * Describes the dials on the device: the current dial number and the list of the others.
 */
package sdk.cywx.sdkData.data.watch.dial;

import java.util.List;

import sdk.cywx.sdkData.data.watch.CYBaseData;

/**
 * 设备上的表盘
 */
public class CYDialData extends CYBaseData {
    private String currentDialNumber;//当前表盘序号，8位大写十六进制
    /**
     * Held by reference; the setter stores the list passed in without copying.
     */
    private List<String> dialList;//其余表盘序号

    public String getCurrentDialNumber() {
        return currentDialNumber;
    }

    public void setCurrentDialNumber(String currentDialNumber) {
        this.currentDialNumber = currentDialNumber;
    }

    public List<String> getDialList() {
        return dialList;
    }

    public void setDialList(List<String> dialList) {
        this.dialList = dialList;
    }
}
