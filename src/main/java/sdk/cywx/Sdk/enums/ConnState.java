package sdk.cywx.Sdk.enums;

/**
 * 连接状态
 */

public enum  ConnState {
    /**
     * These values reach ConnCallback.onConnState and BaseConnService.onConnectState.
     */
    CONNECTING,      //连接中
    CONNECTED,       //已连接
    CONNEXCEPTION,   //断开连接
    STATE_ON,        //蓝牙开启
    STATE_OFF,       //蓝牙关闭
    HANDDISCONN,     //手动断开连接
    PHONEBLEANR,

}
