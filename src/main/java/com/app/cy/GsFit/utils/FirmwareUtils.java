package com.app.cy.GsFit.utils;

import java.math.BigInteger;

/**
 * 固件版本比较
 */
public class FirmwareUtils {

    /**
     * True when the server firmware is newer than the watch's. Only the digits of each version
     * count, so "1325", "V1325" and "0.1.325" are all 1325. A version without digits never
     * updates.
     */
    public static boolean canOTA(String serverFirVersion, String deviceFirmware) {
        BigInteger server = digits(serverFirVersion);
        BigInteger device = digits(deviceFirmware);
        if (server == null || device == null) {
            return false;
        }
        return server.compareTo(device) > 0;
    }

    private static BigInteger digits(String version) {
        if (version == null) {
            return null;
        }
        String digits = version.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? null : new BigInteger(digits);
    }
}
