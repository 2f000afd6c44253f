/*
 * Runs a queue of CYTaskInfo commands one at a time. Tasks are loaded with with or add while idle.
 * startSync registers wristbandDataCallback with BtManager and sends the first task through
 * CommandInterpreter; each reply or timeout that reaches the callback then sends the next task via
 * nextTask. After the last task is answered, onSuccess fires and the queue is emptied. isSyncing
 * gates all of this: it blocks new tasks and a second start, and makes the callback ignore traffic
 * once the sync has ended.
 */
package sdk.cywx.Sdk.manager.syncOrDial;

import java.util.ArrayList;
import java.util.List;

import sdk.cywx.Sdk.callback.CYDataCallback;
import sdk.cywx.Sdk.callback.CYDataSyncCallback;
import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.Sdk.manager.task.CYTaskInfo;
import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.data.watch.CYSetResult;
import sdk.cywx.sdkData.data.watch.CYTimeout;
import sdk.cywx.sdkData.enums.CYCommandEnum;
import sdk.cywx.sdkExtra.log.CYLog;

public class CYDataSyncHelper {

    private static CYDataSyncHelper wristbandSyncHelper = new CYDataSyncHelper();

    private CYDataSyncHelper() {

    }

    public static CYDataSyncHelper getInstance() {
        return wristbandSyncHelper;
    }

    //同步中？
    private boolean isSyncing = false;
    private List<CYTaskInfo> wristbandTaskInfoList = new ArrayList<>();           //数据集合
    private CYTaskInfo currentTask = null;                  //当前同步任务
    private CYDataSyncCallback dataSyncCallback;
    /**
     * Position of the next task to send, not of the task awaiting a reply.
     */
    private int syncIndex = 0;                        //当前同步序号

    public boolean isSyncing() {
        return isSyncing;
    }

    public void setSyncing(boolean syncing) {
        isSyncing = syncing;
    }

    /**
     * Replaces the whole queue; a null list leaves it empty.
     */
    public CYDataSyncHelper with(List<CYTaskInfo> wristbandTaskInfoList) {
        if (isSyncing) {
            CYLog.log("当前正在同步数据，不响应添加任务，return");
            return wristbandSyncHelper;
        }
        this.wristbandTaskInfoList.clear();
        if (wristbandTaskInfoList != null) {
            this.wristbandTaskInfoList.addAll(wristbandTaskInfoList);
        }
        return wristbandSyncHelper;
    }

    /**
     * Null entries are ignored.
     */
    public CYDataSyncHelper add(CYTaskInfo info) {
        if (isSyncing) {
            CYLog.log("当前正在同步数据，不响应添加任务，return");
            return wristbandSyncHelper;
        }
        if (info != null) {
            this.wristbandTaskInfoList.add(info);
        }
        return wristbandSyncHelper;
    }

    /**
     * With an empty queue, nextTask finds 0 >= 0 and reports onSuccess at once.
     */
    public void startSync(CYDataSyncCallback dataSyncCallback) {

        if (isSyncing) {
            CYLog.log("当前正在同步数据，return");
            return;
        }

        isSyncing = true;
        this.dataSyncCallback = dataSyncCallback;
        //同步数据
        BtManager.getInstance().registerWristbandCallback(wristbandDataCallback);
        nextTask();
    }

    //回调信息
    CYDataCallback wristbandDataCallback = new CYDataCallback() {
        @Override
        public void onGetData(CYBaseData data) {

            // The callback stays registered after a sync ends or stops, and then ignores replies
            // and timeouts.
            if (!isSyncing) {
                return;
            }
            if (data != null) {
                CYLog.log("同步数据过程中的数据:" + data.toString());
            } else {
                CYLog.log("同步数据过程中的数据: null ");
            }

            //返回结果
            if (data instanceof CYSetResult) {

                // A set result advances only when it answers the current task's command; results
                // for other commands are ignored.
                CYCommandEnum wristbandCommandEnum = ((CYSetResult) data).getWristbandCommandEnum();

                if (currentTask != null && wristbandCommandEnum == currentTask.getWristbandCommandEnum()) {
                    //同步数据，切换下一条结果
                    nextTask();
                }
            } else if (null != data) {
                //获取数据，进行下一条
                nextTask();
            }
        }

        @Override
        public void onTimeOut(CYTimeout timeout) {
            CYLog.log("超时指令:" + timeout.getWristbandCommandEnum());
            if (!isSyncing) {
                return;
            }
            // A timeout for any command moves on, so one unanswered task does not stall the sync.
            nextTask();
        }
    };

    //下一个任务
    protected void nextTask() {
        int size = wristbandTaskInfoList.size();
        int index = syncIndex;

        CYLog.log("syncIndex = " + syncIndex + ", size = " + size + ", index = " + index);

        // Reached once the last task's reply comes back, because syncIndex already points past
        // that task.
        if (index >= size) {
            syncIndex = 0;
            isSyncing = false;

            CYLog.log("数据同步完成，结束");
            //同步完成
            if (dataSyncCallback != null) {
                dataSyncCallback.onSuccess();
            }
            //回调完成后，清空任务
            wristbandTaskInfoList.clear();
            return;
        } else {
            currentTask = wristbandTaskInfoList.get(index);

            try {
                //执行任务
                CommandInterpreter.explainTranslation(currentTask);

                if (dataSyncCallback != null) {
                    dataSyncCallback.onCurrentTask(currentTask);
                }
                // Counted after the send, so progress reflects tasks sent. With 4 tasks, sending
                // the second gives syncIndex 2 and progress 2 / 4.0 = 0.5; 1.0 arrives when the
                // last task is sent, before its reply.
                syncIndex++;

                float progress = syncIndex / (size * 1.0f);
                if (dataSyncCallback != null) {
                    dataSyncCallback.onProgress(progress);
                }
            } catch (Exception e) {
                e.printStackTrace();
                syncIndex++;
                nextTask();     //下一条
            }
        }
    }

    //停止
    public void stopSync() {
        // Leaves the data callback registered, but it ignores replies until the next startSync;
        // free() also unregisters it and drops the sync callback.
        isSyncing = false;
        wristbandTaskInfoList.clear();
        syncIndex = 0;
    }

    /**
     * Stops the sync, unregisters the data callback and drops the sync callback, so a later
     * startSync must supply a new callback and registers the data callback again.
     */
    public void free() {
        stopSync();
        BtManager.getInstance().unRegisterWristbandCallback(wristbandDataCallback);
        dataSyncCallback = null;
    }
}
