/*
 * Maps each command enum to its numeric command code in both directions, through one shared
 * instance. The static instance is built when the class loads: the private constructor creates the
 * map and initLoad fills it, and nothing in this class changes the map after that.
 * get(CYCommandEnum) turns an enum into its code and throws for an enum that was never registered.
 * get(int) turns a code back into its enum, or returns null.
 */
package sdk.cywx.sdkData.ble.watch;

import java.util.HashMap;
import java.util.Map;

import sdk.cywx.sdkData.enums.CYCommandEnum;
import sdk.cywx.sdkData.exception.CommandNotFoundException;

/**
 * @Describe   具体命令,命令的单例模式
 */

public class CYCommandContainer {

    /**
     * Enum-to-code table, keyed by enum so each enum has exactly one code; it is written only
     * during construction and read by both get methods.
     */
    private HashMap<CYCommandEnum, Integer> commandContainer;

    /**
     * Eagerly created, so initLoad has already run before any caller can reach getInstance, and
     * every caller shares this one map.
     */
    private static CYCommandContainer wristbandCommandContainer = new CYCommandContainer();

    public static CYCommandContainer getInstance() {
        return wristbandCommandContainer;
    }

    private CYCommandContainer() {
        commandContainer = new HashMap<>();
        commandContainer.clear();
        initLoad();
    }

    /**
     * containsKey is checked first because the map stores boxed Integers: for an unregistered
     * enum, map.get would return null and unboxing it to int would throw a NullPointerException
     * instead of the descriptive exception.
     */
    public int get(CYCommandEnum commandEnum) throws CommandNotFoundException {
        if (!commandContainer.containsKey(commandEnum)) {
            throw new CommandNotFoundException("not found command:" + commandEnum);
        }
        return commandContainer.get(commandEnum);
    }



    /**
     * Reverse lookup by linear scan, costing one pass over all entries per call; code is autoboxed
     * and equals compares by value, so get(0x1f) returns SCREEN_LIVE and an unknown code such as
     * 0x99 returns null. Callers holding a raw Java byte must mask it first: 0xFF read as a signed
     * byte is -1, which matches nothing, while (b & 0xFF) gives 255 and finds RESTORE_FACTORY.
     * HashMap iteration order decides which entry is seen first, not the order of the puts below.
     */
    public CYCommandEnum get(int code) {
        for (Map.Entry<CYCommandEnum, Integer> entry : commandContainer.entrySet()) {
            if (entry.getValue().equals(code)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 存枚举和命令字节
     */
    private void initLoad() {
        // put replaces any earlier value for the same key, so a repeated enum keeps only its last
        // code. An enum left out of this list makes get(CYCommandEnum) throw
        // CommandNotFoundException.
        commandContainer.put(CYCommandEnum.BRIGHT_SCREEN, CYCommandByte.HEX_BRIGHT_SCREEN);//亮屏时长
        commandContainer.put(CYCommandEnum.NOT_REMIND, CYCommandByte.HEX_NOT_REMIND);//免打扰
        commandContainer.put(CYCommandEnum.AUTH_BIND, CYCommandByte.HEX_AUTH_BIND);//手环权限认证
        commandContainer.put(CYCommandEnum.DEVICE_BATTERY, CYCommandByte.HEX_DEVICE_BATTERY);//设备电量
        commandContainer.put(CYCommandEnum.DEVICE_TYPE, CYCommandByte.HEX_DEVICE_TYPE);//设备类型平台
        commandContainer.put(CYCommandEnum.DATE_TIME, CYCommandByte.HEX_DATE_TIME);//日期时间
        commandContainer.put(CYCommandEnum.RE_BOOT, CYCommandByte.HEX_RE_BOOT);//固件复位
        commandContainer.put(CYCommandEnum.RESTORE_FACTORY, CYCommandByte.HEX_RESTORE_FACTORY);//恢复出厂设置
        commandContainer.put(CYCommandEnum.LONG_SIT_SET, CYCommandByte.HEX_LONG_SIT_SET);//久坐提醒
        commandContainer.put(CYCommandEnum.LONG_SIT_GET, CYCommandByte.HEX_LONG_SIT_GET);//久坐提醒
        commandContainer.put(CYCommandEnum.DRINK_WATER_SET, CYCommandByte.HEX_DRINK_WATER_SET);//喝水提醒
        commandContainer.put(CYCommandEnum.DRINK_WATER_GET, CYCommandByte.HEX_DRINK_WATER_GET);//喝水提醒
        commandContainer.put(CYCommandEnum.FIND_DEVICE, CYCommandByte.HEX_FIND_DEVICE);//find device
        commandContainer.put(CYCommandEnum.TARGET, CYCommandByte.HEX_TARGET);//总目标
        commandContainer.put(CYCommandEnum.CLOCK_SET, CYCommandByte.HEX_CLOCK_SET);//闹钟操作
        commandContainer.put(CYCommandEnum.CLOCK_GET, CYCommandByte.HEX_CLOCK_GET);//闹钟操作
        commandContainer.put(CYCommandEnum.DEVICE_FUNCTION, CYCommandByte.HEX_DEVICE_FUNCTION);//获取手环功能
        commandContainer.put(CYCommandEnum.DEVICE_CAMREA, CYCommandByte.HEX_DEVICE_CAMREA);//照相通用
        commandContainer.put(CYCommandEnum.TIME_UNIT_USER, CYCommandByte.HEX_TIME_UNIT_USER);//时间制式、单位和用户信息
        commandContainer.put(CYCommandEnum.END_CALL, CYCommandByte.HEX_END_CALL);//来电
        commandContainer.put(CYCommandEnum.MUSIC_CONTROL, CYCommandByte.HEX_MUSIC_CONTROL);//音乐播放控制
        commandContainer.put(CYCommandEnum.MUSIC_SWITCH, CYCommandByte.HEX_MUSIC_SWITCH);//音乐播放开关
        commandContainer.put(CYCommandEnum.FIND_PHONE, CYCommandByte.HEX_FIND_PHONE);//find phone
        commandContainer.put(CYCommandEnum.TIMING_HR_SWITCH, CYCommandByte.HEX_TIMING_HR_SWITCH);//定时心率
        commandContainer.put(CYCommandEnum.WEATHER_SWITCH, CYCommandByte.HEX_WEATHER_SWITCH);//天气
        commandContainer.put(CYCommandEnum.WEATHER_DATA, CYCommandByte.HEX_WEATHER_DATA);//天气
        commandContainer.put(CYCommandEnum.DEVICE_ADV_NAME, CYCommandByte.HEX_DEVICE_ADV_NAME);//广播名称
        commandContainer.put(CYCommandEnum.DEVICE_REAL_NAME, CYCommandByte.HEX_DEVICE_REAL_NAME);//设置蓝牙名称手环的真实显示名称
        commandContainer.put(CYCommandEnum.DEVICE_LANG, CYCommandByte.HEX_DEVICE_LANG);//设置语言
        commandContainer.put(CYCommandEnum.TOTAL_SPORT, CYCommandByte.HEX_TOTAL_SPORT);
        commandContainer.put(CYCommandEnum.TOTAL_SLEEP, CYCommandByte.HEX_TOTAL_SLEEP);
        commandContainer.put(CYCommandEnum.PART_SPORT, CYCommandByte.HEX_PART_SPORT);//实时运动数据上报
        commandContainer.put(CYCommandEnum.TIMING_HR, CYCommandByte.HEX_TIMING_HR);//定时心率
        commandContainer.put(CYCommandEnum.TIMING_DATA, CYCommandByte.HEX_TIMING_DATA);//定时获取数据
        commandContainer.put(CYCommandEnum.SCREEN_LIVE, CYCommandByte.HEX_SCREEN_LIVE);
        commandContainer.put(CYCommandEnum.START_SYNC_DATA, CYCommandByte.HEX_START_SYNC_DATA);
        commandContainer.put(CYCommandEnum.STOP_SYNC_DATA, CYCommandByte.HEX_STOP_SYNC_DATA);
        commandContainer.put(CYCommandEnum.GET_ALL_DIAL, CYCommandByte.HEX_GET_ALL_DIAL);//获取所有表盘
        commandContainer.put(CYCommandEnum.CUSTOM_DIAL, CYCommandByte.HEX_CUSTOM_DIAL);//自定义表盘
        commandContainer.put(CYCommandEnum.SET_CURRENT_DIAL, CYCommandByte.HEX_SET_CURRENT_DIAL);//设置当前表盘
        commandContainer.put(CYCommandEnum.DELETE_PUSH_DIAL, CYCommandByte.HEX_DELETE_PUSH_DIAL);//删除表盘
        // 0xBC and 0xff are stored as the positive ints 188 and 255, not as negative byte values.
        commandContainer.put(CYCommandEnum.DFU_CFG, CYCommandByte.HEX_DFU_CFG);//dfu配置
        commandContainer.put(CYCommandEnum.START_MEASURE,CYCommandByte.HEX_START_MEASURE);//开始测量
        commandContainer.put(CYCommandEnum.STOP_MEASURE,CYCommandByte.HEX_STOP_MEASURE);//结束测量

    }
}
