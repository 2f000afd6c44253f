/*
 * Packs a CYWeatherData into a 10-byte buffer: day number, 4-byte time, weather type, minimum and
 * maximum temperature, humidity and an umbrella flag.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYWeatherData;

class WeatherDataPacker implements BaseWristbandPacker<CYWeatherData> {
    private static WeatherDataPacker instance = new WeatherDataPacker();

    public static WeatherDataPacker getInstance() {
        return instance;
    }

    private WeatherDataPacker() {
    }

    @Override
    public byte[] packWriteData(CYWeatherData wristbandWeatherData) {
        byte[] sendBuf = new byte[10];
        sendBuf[0] = (byte) wristbandWeatherData.getDayNumber();

        long timeSec = wristbandWeatherData.getDateTime();
        // The time in seconds is written low byte first over bytes 1–4, so 0x12345678 becomes 78
        // 56 34 12; bits above 31 are dropped.
        sendBuf[1] = (byte) (timeSec & 0xFF);
        sendBuf[2] = (byte) ((timeSec & 0xFF00) >> 8);
        sendBuf[3] = (byte) ((timeSec & 0xFF0000) >> 16);
        sendBuf[4] = (byte) ((timeSec & 0xFF000000) >> 24);
        sendBuf[5] = (byte) wristbandWeatherData.getWristbandWeatherEnum().getType();
        // Each value is cast to a byte, keeping only its low 8 bits: −5 stays −5 and 200 is sent
        // as 0xC8.
        sendBuf[6] = (byte) wristbandWeatherData.getMin();
        sendBuf[7] = (byte) wristbandWeatherData.getMax();
        sendBuf[8] = (byte) wristbandWeatherData.getHumidity();
        sendBuf[9] = (byte) (wristbandWeatherData.isNeedUmbrella() ? 1 : 0);
        return sendBuf;
    }
}
