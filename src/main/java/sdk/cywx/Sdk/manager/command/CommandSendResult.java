package sdk.cywx.Sdk.manager.command;

/**
 * 命令发送结果
 */
public enum CommandSendResult {
    /**
     * CYCommandManager's send and read paths only return NOT_CONNECTED, PLS_WAIT, NOT_FOUND and
     * SUCCESSFUL.
     */
    NOT_CONNECTED,//未连接
    SUCCESSFUL,   //成功
    NOT_FOUND,    //未发现
    PLS_WAIT,     //请等待，表示正在交互
    FAILURE,      //失败
    NOT_SUPPORT   //不支持

}
