package sdk.cywx.Sdk.enums;

/**
 * 交互状态枚举
 */
public enum CYInteractiveStateEnum {
    /**
     * CYCommandManager rejects every send and read with PLS_WAIT unless the state is IDLE.
     */
    IDLE,            //空闲状态
    PUSH_DIAL,       //推送表盘
    PUSH_WALLPAPER,  //推送壁纸
    PUSH_CONTACTS,   //推送联系人
    PUSH_MESSAGE,   //推送信息
}
