/*
 * Converts the weather switch and temperature unit between CYWeatherSwitch and device bytes,
 * through a single shared instance.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYWeatherSwitch;
import sdk.cywx.sdkData.utils.BtDataUtil;

class WeatherSwitchWorker implements BaseWristbandParser<CYWeatherSwitch>, BaseWristbandPacker<CYWeatherSwitch> {
    private static WeatherSwitchWorker instance = new WeatherSwitchWorker();

    public static WeatherSwitchWorker getInstance() {
        return instance;
    }

    private WeatherSwitchWorker() {
    }

    @Override
    public CYWeatherSwitch parserReadData(byte[] packBuf) {
        CYWeatherSwitch wristbandWeatherSwitch = new CYWeatherSwitch();
        // Byte 2 is the on/off state and byte 3 the unit; only 1 counts as enabled, or as Celsius.
        int value = BtDataUtil.byte2IntLR(packBuf[2]);
        wristbandWeatherSwitch.setEnable(value == 1);
        int temp = BtDataUtil.byte2IntLR(packBuf[3]);
        wristbandWeatherSwitch.setUnitC(temp == 1);
        return wristbandWeatherSwitch;
    }

    @Override
    public byte[] packWriteData(CYWeatherSwitch wristbandWeatherSwitch) {
        // Writes two bytes: enable as 1 or 2, and Celsius as 1 or 0, so the "off" value differs
        // between the two fields.
        return new byte[]{(byte) (wristbandWeatherSwitch.isEnable() ? 1 : 2), (byte) (wristbandWeatherSwitch.isUnitC() ? 1 : 0)};
    }
}
