/*
 * Converts the timed heart-rate switch between CYTimingHrSwitch and one-byte device values,
 * through a single shared instance.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.hr.CYTimingHrSwitch;
import sdk.cywx.sdkData.utils.BtDataUtil;

class TimingHrSwitchWorker implements BaseWristbandParser<CYTimingHrSwitch>, BaseWristbandPacker<CYTimingHrSwitch> {
    private static TimingHrSwitchWorker instance = new TimingHrSwitchWorker();

    public static TimingHrSwitchWorker getInstance() {
        return instance;
    }

    private TimingHrSwitchWorker() {
    }

    @Override
    public CYTimingHrSwitch parserReadData(byte[] packBuf) {
        CYTimingHrSwitch wristbandTimingHrSwitch = new CYTimingHrSwitch();
        // Byte 2 holds the state; only 1 means enabled, so 2, 0 or any other value reads as
        // disabled.
        int value = BtDataUtil.byte2IntLR(packBuf[2]);
        wristbandTimingHrSwitch.setEnable(value == 1);
        return wristbandTimingHrSwitch;
    }

    @Override
    public byte[] packWriteData(CYTimingHrSwitch wristbandTimingHrSwitch) {
        // Writes a single byte: 1 for enabled and 2, not 0, for disabled.
        return new byte[]{(byte) (!wristbandTimingHrSwitch.isEnable() ? 2 : 1)};
    }
}
