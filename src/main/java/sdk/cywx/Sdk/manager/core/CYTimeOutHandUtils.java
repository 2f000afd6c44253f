/*
 * Arms one timeout for each command written to the watch and reports it if no matching reply
 * arrives. recordWriteTrace is called for outgoing frames and recordReceiveTrace for incoming
 * ones. Both read the command from the first byte and share sendCommand, sendBytes and a single
 * Handler, so a new write or a matching reply replaces whatever timeout is pending. Every write
 * skip, settling reply, timeout or forceHandPackLoss clears the manager's isMutualRunning flag. A
 * timeout also passes the last recorded bytes to the manager's IntelMutualCallback.
 */
package sdk.cywx.Sdk.manager.core;

import android.os.Handler;

import sdk.cywx.Sdk.manager.syncOrDial.CYDialPushHelper;
import sdk.cywx.Sdk.manager.syncOrDial.CYOtaHelper;
import sdk.cywx.Sdk.uuid.ServiceCharacteristicUUID;
import sdk.cywx.sdkData.ble.watch.CYCommandByte;
import sdk.cywx.sdkData.ble.watch.CYCommandContainer;
import sdk.cywx.sdkData.utils.BtDataUtil;
import sdk.cywx.sdkExtra.log.CYLog;
import sdk.cywx.sdkExtra.utils.BtCWUtil;

// 超时处理工具类 （超时时间按指令调整）
class CYTimeOutHandUtils {

    private static CYTimeOutHandUtils timeOutHandUtils;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that first calls
     * getInstance, and that thread must have one.
     */
    private Handler handler = new Handler();
    /**
     * Holds -1 until the first recorded write, then the command of the latest armed write, which
     * each reply's first byte is compared against.
     */
    private int sendCommand = -1;
    private byte[] sendBytes = null;

    private BleConnManagerImpl bleConnManager;

    /**
     * The manager is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static CYTimeOutHandUtils getInstance(BleConnManagerImpl manager) {
        synchronized (CYTimeOutHandUtils.class) {
            if (timeOutHandUtils == null) {
                timeOutHandUtils = new CYTimeOutHandUtils(manager);
            }
        }
        return timeOutHandUtils;
    }

    private CYTimeOutHandUtils (BleConnManagerImpl manager) {
        bleConnManager = manager;
    }

    /**
     * mBytes must hold at least one byte, and its first byte is taken as the command.
     */
    public void recordWriteTrace(ServiceCharacteristicUUID uuid, byte[] mBytes) {

        // 表盘或 OTA 推送中，0xBC 指令不记录写
        if (CYDialPushHelper.getInstance().isPushing() && BtDataUtil.byte2IntLR(mBytes[0]) == CYCommandByte.HEX_DFU_CFG) {
            CYLog.log("正在推送表盘，不记录写");
            bleConnManager.isMutualRunning = false;
            return;
        }
        if (CYOtaHelper.getInstance().isPushing() && BtDataUtil.byte2IntLR(mBytes[0]) == CYCommandByte.HEX_DFU_CFG) {
            CYLog.log("正在推送ota，不记录写");
            bleConnManager.isMutualRunning = false;
            return;
        }

        sendBytes = mBytes;

        int command = BtCWUtil.byte2IntLR(mBytes[0]);
        sendCommand = command;

        // Drops the previous write's timeout so at most one is pending; two writes 500 ms apart
        // leave only the second one's 2000 ms timer.
        handler.removeCallbacksAndMessages(null);

        // 2000 ms by default; 98 and 99 get 40 ms.
        long delayMillis = 2000;

        // 98、99 指令可能没有应答，使用较短的超时
        if (command == CYCommandByte.HEX_START_SYNC_DATA || command == CYCommandByte.HEX_STOP_SYNC_DATA) {
            delayMillis = 40;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayedCode();
            }
        }, delayMillis);
    }

    public void recordReceiveTrace(ServiceCharacteristicUUID uuid, byte[] mBytes) {
        // 观察发送与接收的数据是否一致
        CYLog.log("开始记录接收数据痕迹：" + BtCWUtil.byte2HexStr(mBytes));

        int command = BtCWUtil.byte2IntLR(mBytes[0]);

        CYLog.log("接收到的指令是 commandEnum = " + CYCommandContainer.getInstance().get(command));

        // A reply settles the timeout only when its command equals the last written one; other
        // frames leave it running, except the start and stop sync replies handled below.
        if (sendCommand == command) {
            if (command == CYCommandByte.HEX_START_SYNC_DATA || command == CYCommandByte.HEX_STOP_SYNC_DATA) {
                handler.removeCallbacksAndMessages(null);
                bleConnManager.isMutualRunning = false;
                CYLog.log("移除超时处理");
                return;
            }

            // 指令 27 收到回复后，延时 100 ms 再结束本次交互
            if (command == CYCommandByte.HEX_TIMING_DATA) {
                long delayMillis = 100;

                // Replaces the pending timeout with a 100 ms one that each further frame re-arms.
                // It only ends the interaction: the reply arrived, so no timeout is reported.
                handler.removeCallbacksAndMessages(null);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleConnManager.isMutualRunning = false;
                    }
                }, delayMillis);
            } else {
                // Any other matching reply cancels the timeout and ends the interaction at once.
                handler.removeCallbacksAndMessages(null);
                bleConnManager.isMutualRunning = false;
            }

        } else {
            // 收到 98、99 指令时，无论上次发送的是什么都取消超时
            if (command == CYCommandByte.HEX_START_SYNC_DATA || command == CYCommandByte.HEX_STOP_SYNC_DATA) {
                handler.removeCallbacksAndMessages(null);
                bleConnManager.isMutualRunning = false;
                CYLog.log("移除超时处理");
            }
        }
    }

    // 丢包时强制释放超时处理
    public void forceHandPackLoss() {
        CYLog.log("强制处理 丢包数据场景的超时！！！");
        bleConnManager.isMutualRunning = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on the handler's thread once the delay expires and reports sendBytes, the frame from
     * the most recent write that armed a timeout; no report is made when no callback is set.
     */
    private void delayedCode() {
        CYLog.log("超时指令command = " + sendCommand);
        bleConnManager.isMutualRunning = false;
        IntelMutualCallback mCb = bleConnManager.getIntelMutualCallback();
        if (mCb != null) {
            mCb.onTimeOut(sendBytes);
        }
    }
}
