/*
 * Reports a batch sync: float progress, each current task, then success or failure.
 */
package sdk.cywx.Sdk.callback;

import sdk.cywx.Sdk.manager.task.CYTaskInfo;

/**
 * 数据批量同步回调
 */
public interface CYDataSyncCallback {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);

    /**
     * 当前任务是什么
     */
    void onCurrentTask(CYTaskInfo info);
}
