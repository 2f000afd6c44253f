package sdk.cywx.sdkData.ble.watch;

/**
 * @Describe   命令字节
 */

public final class CYCommandByte {
    /**
     * Values must stay unique, because CYCommandContainer.get(int) returns the first enum whose
     * byte matches.
     */
    public static final int HEX_DATE_TIME = 0x01;//日期时间
    public static final int HEX_DEVICE_CAMREA = 0x02;//照相
    public static final int HEX_DEVICE_BATTERY = 0x03;//设备电量
    public static final int HEX_DEVICE_TYPE = 0x04;//设备类型平台
    public static final int HEX_BRIGHT_SCREEN = 0x05;//亮屏时长
    public static final int HEX_NOT_REMIND = 0x06;//免打扰
    public static final int HEX_TIME_UNIT_USER = 0x07;//设置24小时制和公英制  性别 身高
    public static final int HEX_RE_BOOT = 0x08;//固件复位
    public static final int HEX_TOTAL_SPORT = 0x0a;//总运动包括历史
    public static final int HEX_TARGET = 0x21;//总目标
    public static final int HEX_AUTH_BIND = 0x10;//手环权限认证
    public static final int HEX_END_CALL = 0x11;//手环来电
    public static final int HEX_DEVICE_ADV_NAME = 0x18;//广播名称
    public static final int HEX_TIMING_HR_SWITCH = 0x16;//定时测量心率开关
    public static final int HEX_TIMING_HR = 0x15;//定时测量心率
    /**
     * This has the same note as HEX_BRIGHT_SCREEN but a different code; each maps to its own enum.
     */
    public static final int HEX_SCREEN_LIVE = 0x1f;//亮屏时长
    public static final int HEX_CUSTOM_DIAL = 0x66;//自定义表盘
    public static final int HEX_GET_ALL_DIAL = 0x67;//获取所有表盘
    public static final int HEX_SET_CURRENT_DIAL = 0x68;//切换当前表盘
    public static final int HEX_START_MEASURE = 0x69;//开始测量
    public static final int HEX_STOP_MEASURE = 0x6a;//停止测量
    public static final int HEX_DELETE_PUSH_DIAL = 0x6b;//删除推送表盘

    public static final int HEX_WEATHER_SWITCH = 0x19;//天气开关
    public static final int HEX_WEATHER_DATA = 0x1a;//天气数据
    public static final int HEX_DRINK_WATER_SET = 0x27;//喝水提醒
    public static final int HEX_DRINK_WATER_GET = 0x28;
    public static final int HEX_TIMING_DATA = 0x1b;//定时获取数据

    public static final int HEX_LONG_SIT_SET = 0x25;//久坐提醒
    public static final int HEX_LONG_SIT_GET = 0x26;

    /**
     * 0xff and 0xBC are above 0x7f, so as a Java byte they read negative. A received byte must be
     * masked with 0xff before lookup, or it will not match.
     */
    public static final int HEX_RESTORE_FACTORY = 0xff;//恢复出厂设置
    public static final int HEX_CLOCK_SET = 0x23;//设置闹钟
    public static final int HEX_CLOCK_GET = 0x24;//获取闹钟
    public static final int HEX_DEVICE_REAL_NAME = 0x57;//设置蓝牙名称手环的真实显示名称
    public static final int HEX_DEVICE_LANG = 0x58;//设置语言
    public static final int HEX_FIND_DEVICE = 0x50;//找设备
    public static final int HEX_FIND_PHONE = 0x65;//找手机
    public static final int HEX_PART_SPORT = 0x54;//实时运动数据上报
    public static final int HEX_MUSIC_SWITCH = 0x1c;//音乐播放开关设置
    public static final int HEX_MUSIC_CONTROL = 0x1d;//音乐播放控制
    public static final int HEX_DEVICE_FUNCTION = 0x6c;//获取手环功能
    public static final int HEX_START_SYNC_DATA = 0x62;//开始同步数据
    public static final int HEX_STOP_SYNC_DATA = 0x63;//停止同步数据
    public static final int HEX_TOTAL_SLEEP = 0x64;//总睡眠

    public static final int HEX_DFU_CFG = 0xBC;//dfu配置
}
