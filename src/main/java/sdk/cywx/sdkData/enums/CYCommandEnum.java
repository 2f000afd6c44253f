/*
 * Names each command the SDK can issue. DataPackCode turns a constant into its one-byte code
 * through CYCommandContainer. A constant with no registered code makes packSinglePackData print
 * the CommandNotFoundException and return null.
 */
package sdk.cywx.sdkData.enums;

public enum CYCommandEnum {

    AUTH_BIND,
    DEVICE_BATTERY,
    DEVICE_TYPE,
    DATE_TIME,
    TIMING_HR_SWITCH,
    WEATHER_SWITCH,
    WEATHER_DATA,
    DEVICE_ADV_NAME,
    DEVICE_REAL_NAME,
    DEVICE_FUNCTION,
    FIND_DEVICE,
    TARGET,
    CLOCK_GET,
    CLOCK_SET,
    FIND_PHONE,
    LONG_SIT_SET,
    LONG_SIT_GET,
    DRINK_WATER_SET,
    DRINK_WATER_GET,
    DEVICE_CAMREA,
    TOTAL_SLEEP,
    DEVICE_LANG,
    TOTAL_SPORT,
    PART_SPORT,
    TIMING_HR,
    TIMING_DATA,
    SCREEN_LIVE,
    START_SYNC_DATA,
    STOP_SYNC_DATA,
    CUSTOM_DIAL,
    GET_ALL_DIAL,
    SET_CURRENT_DIAL,
    DELETE_PUSH_DIAL,
    DFU_CFG,
    MUSIC_CONTROL,
    MUSIC_SWITCH,
    BRIGHT_SCREEN,
    NOT_REMIND,
    RE_BOOT,
    RESTORE_FACTORY,
    TIME_UNIT_USER,
    END_CALL,
    START_MEASURE,
    STOP_MEASURE
}
