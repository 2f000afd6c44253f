/*
 * Holds the on/off state of timed heart rate measurement.
 */
package sdk.cywx.sdkData.data.watch.hr;

import sdk.cywx.sdkData.data.watch.CYBaseData;

/**
 * 定时心率测量开关
 */
public class CYTimingHrSwitch extends CYBaseData {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
