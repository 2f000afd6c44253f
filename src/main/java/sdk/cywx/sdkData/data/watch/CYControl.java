/*
 * Wraps one CYControlEnum for music player control; it is set only in the constructor and cannot
 * be changed afterwards.
 */
package sdk.cywx.sdkData.data.watch;

import sdk.cywx.sdkData.enums.CYControlEnum;

/**
 * @Describe   发送音乐播放器控制
 */

public class CYControl extends CYBaseData {
    private CYControlEnum wristbandControlEnum;

    public CYControl(CYControlEnum wristbandControlEnum) {
        this.wristbandControlEnum = wristbandControlEnum;
    }

    public CYControlEnum getWristbandControlEnum() {
        return wristbandControlEnum;
    }
}
