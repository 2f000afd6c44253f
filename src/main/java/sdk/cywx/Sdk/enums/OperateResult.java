package sdk.cywx.Sdk.enums;

/**
 * This is distinct from CommandSendResult, whose SUCCESSFUL only means the bytes were handed to
 * the connection service.
 */
public enum OperateResult {
        SUCCESS,  //操作成功
        TIMEOUT,  //操作超时
        FAILURE;  //操作失败
    }
