/*
 * Sends notification messages to the watch as packets built by NotifyMsgPacker. A Handler loop
 * writes one packet every 10 ms through BtManager's connection service. A message that arrives
 * while a push is running is appended to the same queue, and the running loop sends it after the
 * earlier packets. Once the queue is drained, the loop resets the index, the length and the queue
 * and clears isPushing.
 */
package sdk.cywx.Sdk.manager.syncOrDial;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.sdkData.data.watch.CYMessage;
import sdk.cywx.sdkData.processor.impl.NotifyMsgPacker;
import sdk.cywx.sdkExtra.log.CYLog;

public class CYMsgPushHelper {

    private static CYMsgPushHelper instance = new CYMsgPushHelper();

    private CYMsgPushHelper() {

    }

    public static CYMsgPushHelper getInstance() {
        return instance;
    }

    private boolean isPushing = false;

    public boolean isPushing() {
        return isPushing;
    }

    public void setPushing(boolean isPushing) {
        this.isPushing = isPushing;
    }

    private int pushIndex = 0;
    private int totalPackLen = 0;
    private List<byte[]> msgList = new ArrayList<>();

    public void pushMsg(CYMessage msg) {
        if (isPushing()) {

            CYLog.log("当前正在推送消息，插入队列里面去");

            // totalPackLen is refreshed so the running loop sees the new packets; with 3 queued
            // and 1 sent, appending 2 more raises it to 5 and the loop goes on through index 4.
            msgList.addAll(NotifyMsgPacker.getInstance().packMsgContent(msg));
            totalPackLen = msgList.size();
            return;
        }

        msgList.clear();
        msgList.addAll(NotifyMsgPacker.getInstance().packMsgContent(msg));
        totalPackLen = msgList.size();
        pushIndex = 0;
        setPushing(true);

        handler.post(new Runnable() {
            @Override
            public void run() {

                // The first packet goes out on the next Handler pass, and each later packet 10 ms
                // after the one before.
                if (pushIndex < totalPackLen) {

                    byte[] mBytes = msgList.get(pushIndex);
                    BtManager.getInstance().getBaseConnService().sendByByte(mBytes);
                    pushIndex++;
                    handler.postDelayed(this, 10);
                } else {
                    handler.removeCallbacks(this);

                    pushIndex = 0;
                    totalPackLen = 0;
                    CYLog.log("消息推送完成:");
                    setPushing(false);

                    msgList.clear();
                }
            }
        });
    }

    /**
     * Built when the singleton is created, so the class must first be used on a thread with a
     * Looper; every send runs on that Looper.
     */
    private Handler handler = new Handler();
}
