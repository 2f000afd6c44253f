/*
 * Reads and writes single typed values in the shared preferences file that SpStore opens, one key
 * per value, with every setter committing its change asynchronously through apply. Each getter has
 * a fixed default for a missing key: an empty string, 0, 15 for screen time or false for the
 * privacy flag. Keys are independent, so writing one value never touches another.
 */
package com.app.cy.GsFit.sp;

/**
 * 简单键值存储：设备信息、用户资料与隐私状态
 */
public class SpMap {

    /**
     * These key strings are what is stored on disk, so renaming one leaves values saved under the
     * old name unreadable through the new one.
     */
    private static final String DEVICE_REAL_NAME = "device_real_name";
    private static final String DEVICE_FIRMWARE = "device_firmware";
    private static final String SCREEN_LIVE_TIME = "screen_live_time";
    private static final String USER_GENDER = "user_gender";
    private static final String USER_HEIGHT = "user_height";
    private static final String USER_WEIGHT = "user_weight";
    private static final String USER_BIRTH_YEAR = "user_birth_year";
    private static final String USER_NICK_NAME = "user_nick_name";
    private static final String READ_PRIVACY = "read_privacy";
    private static final String LAST_MAC = "last_mac";

    /**
     * The empty-string default means callers get "" rather than null when nothing has been stored.
     */
    public static String getDeviceRealName() {
        return SpStore.sp().getString(DEVICE_REAL_NAME, "");
    }

    public static void setDeviceRealName(String name) {
        SpStore.sp().edit().putString(DEVICE_REAL_NAME, name).apply();
    }

    public static String getDeviceFirmware() {
        return SpStore.sp().getString(DEVICE_FIRMWARE, "");
    }

    public static void setDeviceFirmware(String firmware) {
        SpStore.sp().edit().putString(DEVICE_FIRMWARE, firmware).apply();
    }

    /**
     * Seconds; 15 until the watch or the user sets it.
     */
    public static int getScreenLiveTime() {
        return SpStore.sp().getInt(SCREEN_LIVE_TIME, 15);
    }

    public static void setScreenLiveTime(int time) {
        SpStore.sp().edit().putInt(SCREEN_LIVE_TIME, time).apply();
    }

    /**
     * 0 man, anything else woman.
     */
    public static int getUserGender() {
        return SpStore.sp().getInt(USER_GENDER, 0);
    }

    public static void setUserGender(int gender) {
        SpStore.sp().edit().putInt(USER_GENDER, gender).apply();
    }

    /**
     * cm; 0 while unset.
     */
    public static float getUserHeight() {
        // getFloat must match the putFloat used in the setter; SharedPreferences keeps the stored
        // type, so reading this key with getInt would throw ClassCastException.
        return SpStore.sp().getFloat(USER_HEIGHT, 0);
    }

    public static void setUserHeight(float height) {
        SpStore.sp().edit().putFloat(USER_HEIGHT, height).apply();
    }

    /**
     * kg; 0 while unset.
     */
    public static float getUserWeight() {
        return SpStore.sp().getFloat(USER_WEIGHT, 0);
    }

    public static void setUserWeight(float weight) {
        SpStore.sp().edit().putFloat(USER_WEIGHT, weight).apply();
    }

    /**
     * Returns 0 while no year is stored.
     */
    public static int getUserBirthYear() {
        return SpStore.sp().getInt(USER_BIRTH_YEAR, 0);
    }

    public static void setUserBirthYear(int year) {
        SpStore.sp().edit().putInt(USER_BIRTH_YEAR, year).apply();
    }

    public static String getUserNickName() {
        return SpStore.sp().getString(USER_NICK_NAME, "");
    }

    public static void setUserNickName(String nickName) {
        SpStore.sp().edit().putString(USER_NICK_NAME, nickName).apply();
    }

    /**
     * Gates GPS and crash reporting (CfgHelper.initThird).
     */
    public static boolean isReadPrivacy() {
        return SpStore.sp().getBoolean(READ_PRIVACY, false);
    }

    /**
     * apply writes to disk in the background, but a read right after still sees the new value
     * because the in-memory copy is updated at once.
     */
    public static void setReadPrivacy(boolean read) {
        SpStore.sp().edit().putBoolean(READ_PRIVACY, read).apply();
    }

    /**
     * A null mac removes the key, as putString with null does in SharedPreferences.
     */
    public static void setLastMac(String mac) {
        SpStore.sp().edit().putString(LAST_MAC, mac).apply();
    }
}
