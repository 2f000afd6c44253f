/*
 * Pushes a watch-face file to the wristband in chunks over Bluetooth. startPush reads the file,
 * cuts it into framed, MTU-sized chunks and sends a header carrying length, CRC and the encoded
 * resource name through CYCommandManager, and it registers wristbandDataCallback only once that
 * header has gone out. A 0x31 reply with errorCode 0 starts next(), which writes one chunk per
 * call; 0x32 replies can only abort, and a 0x33 reply whose data byte 2 is 1 decides success or
 * failure. Teardown clears instance state and CYDialPushHelper's pushing flag, and it always
 * unregisters the reply callback inside resetAndClear.
 */
package sdk.cywx.Sdk.manager.syncOrDial;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import sdk.cywx.Sdk.callback.CYDataCallback;
import sdk.cywx.Sdk.callback.CYDialOrWallPushCallback;
import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.Sdk.manager.command.CommandSendResult;
import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.data.watch.CYTimeout;
import sdk.cywx.sdkData.data.watch.dial.CYDialPushPara;
import sdk.cywx.sdkData.data.watch.dial.CYDialPushSizeResult;
import sdk.cywx.sdkData.utils.BtDataUtil;
import sdk.cywx.sdkExtra.log.CYLog;

public class CyPushImpl {
    /**
     * Target of every raw sendByByte here, both for the data chunks and for the end command.
     */
    UUID uuidService = UUID.fromString("de5bf728-d711-4e47-af26-65e3012a5dc7");
    UUID uuidWrite = UUID.fromString("de5bf72a-d711-4e47-af26-65e3012a5dc7");
    UUID  uuidNotify = UUID.fromString("de5bf729-d711-4e47-af26-65e3012a5dc7");
    /**
     * Chunk count after the MTU split, not the number of 1024-byte frames.
     */
    private int totalPackLen = 0;//记录分包整体长度
    private int currentTransportPackIndex = 0;//记录当前包索引
    private byte[] fileBytes = null;//文件内容
    private CYDialOrWallPushCallback dialOrWallPushCallback = null;

    /**
     * Frame data size; static, so all instances share one value.
     */
    static int partByKB = 1024;
    private List<byte[]> partByteByMtu = new ArrayList<>();//用于传输的数据
    /**
     * Set on the 0x31 go-ahead and cleared when next() runs past the last chunk; it is exposed
     * through isDialFileWriting.
     */
    private boolean dialFileWriting = false;

    public boolean isDialFileWriting() {
        return dialFileWriting;
    }

    public void setDialFileWriting(boolean dialFileWriting) {
        this.dialFileWriting = dialFileWriting;
    }




    /**
     * 开始推送表盘
     *
     * @param dialPushPara
     * @param dialOrWallPushCallback
     */
    public void startPush(CYDialPushPara dialPushPara, CYDialOrWallPushCallback dialOrWallPushCallback) {
        this.dialOrWallPushCallback = dialOrWallPushCallback;
        CYLog.logAndSave("表盘文件路径 = " + dialPushPara.getFilePath());

        fileBytes = readFile(dialPushPara.getFilePath());//读取文件
        if (fileBytes == null) {
            CYLog.logAndSave("表盘文件为空，推送失败");
            // Opcode 0 is reported because nothing has been sent to the device yet.
            codeFailure(-1,0);
            return;
        }

        // Chunks are built before the header so the list is complete before any go-ahead can reach
        // next().
        cutData();//开始组包，根据文件的大小发送头文件
        String dialResName = dialPushPara.getDialResName();
        // The name is sent as its encoded bytes, which a non-ASCII name has more of than chars.
        byte[] dialResNameBytes = dialResName.getBytes();
        // The fixed 15 bytes match the firmware header, followed by one length byte and the name;
        // a name "abc" makes 19 bytes.
        byte[] dataBytes = new byte[15 + 1 + dialResNameBytes.length];//+1为名字长度字节

        dataBytes[0] = (byte) 0xBC;
        dataBytes[1] = (byte) 0x31;//cmd

        // In the "abc" case, 19 - 6 = 13 is stored low byte first.
        int lenPayload = dataBytes.length - 6;
        dataBytes[2] = (byte) (lenPayload & 0xff);//2
        dataBytes[3] = (byte) ((lenPayload & 0xff00) >> 8);//3

        dataBytes[6] = (byte) 1;
        int len = fileBytes.length;
        // Length goes in low byte first, e.g. 3000 (0x0BB8) becomes B8 0B 00 00.
        dataBytes[7] = (byte) (len & 0xff);//第七个字节
        dataBytes[8] = (byte) ((len & 0xff00) >> 8);//第八个字节
        dataBytes[9] = (byte) ((len & 0xff0000) >> 16);//第九个字节
        dataBytes[10] = (byte) ((len & 0xff000000) >> 24);//第十个字节
        int crc16ReturnInt = BtDataUtil.calcCrc16ReturnInt(fileBytes);
        dataBytes[11] = (byte) (crc16ReturnInt & 0xff);//第11个字节
        dataBytes[12] = (byte) ((crc16ReturnInt & 0xff00) >> 8);//第12个字节
        // Here both bytes stay zero, where the firmware header in CyOtaImpl stores a fileTotal
        // value.
        dataBytes[13] = 0;//第13个字节
        dataBytes[14] = 0;//第14个字节
        //开始写名字长度
        dataBytes[15] = (byte) (dialResNameBytes.length);//文件名字长度
        //开始写名字
        System.arraycopy(dialResNameBytes, 0, dataBytes, 16, dialResNameBytes.length);//往里面放入文件名字 用作识别


        // This CRC covers bytes 6 to the end, so it includes the name and must come after the name
        // is copied in.
        byte[] dataBytesTempFor16Calc = new byte[dataBytes.length - 6];
        System.arraycopy(dataBytes, 6, dataBytesTempFor16Calc, 0,
                dataBytesTempFor16Calc.length);
        int crc16CalcTempInt = BtDataUtil.calcCrc16ReturnInt(dataBytesTempFor16Calc);
        dataBytes[4] = (byte) (crc16CalcTempInt & 0xff);// 低字节
        dataBytes[5] = (byte) ((crc16CalcTempInt & 0xff00) >> 8);// 高字节

        dialPushPara.setInitData(dataBytes);

        CYLog.logAndSave("dataBytes = " + BtDataUtil.byte2HexStr(dataBytes));
        //开始推送表盘的大小
        CommandSendResult pushSizeResult = CYCommandManager.setDialPushSize(dialPushPara);
        CYLog.logAndSave("表盘推送大小的结果是:" + pushSizeResult);
        // A header that did not go out gets no reply, so the push fails here.
        if (pushSizeResult != CommandSendResult.SUCCESSFUL) {
            // Returning here means the listener is never registered for a header that failed to
            // send.
            codeFailure(-1, 0x31);
            return;
        }

        //注册监听
        BtManager.getInstance().registerWristbandCallback(wristbandDataCallback);

    }


    /**
     * Only CYDialPushSizeResult replies with opsType 0x31, 0x32 or 0x33 change the push; others
     * pass through unnoticed.
     */
    CYDataCallback wristbandDataCallback = new CYDataCallback() {
        @Override
        public void onGetData(CYBaseData cyBaseData) {
            if (cyBaseData instanceof CYDialPushSizeResult) {
                CYDialPushSizeResult result = (CYDialPushSizeResult) cyBaseData;

                if (result.getOpsType() == 0x31) { //验证并发送目标文件 0x31
                    //是否可以发送
                    if (result.getErrorCode() == 0) {
                        CYLog.logAndSave("可以推送表盘了:");
                        // On the go-ahead, transfer restarts from chunk 0 and the first chunk is
                        // written immediately.
                        setDialFileWriting(true);
                        currentTransportPackIndex = 0;
                        next();//准备好了可以推送出去了
                    } else {
                        CYLog.logAndSave("暂时不能推送表盘");
                        codeFailure(result.getErrorCode(), result.getOpsType());
                    }
                } else if (result.getOpsType() == 0x32) { //接受数据
                    // A 0x32 reply with errorCode 0 needs no action here; only a non-zero code
                    // aborts.
                    if (result.getErrorCode() != 0) {
                        CYLog.logAndSave("推送表盘失败");
                        codeFailure(result.getErrorCode(), result.getOpsType());
                    }
                } else if (result.getOpsType() == 0x33) { //传输结束的应答 0x33
                    // Only a 0x33 reply whose data byte 2 equals 1 is treated as final; getData()
                    // must hold at least 3 bytes.
                    if (result.getData()[2] == 1) {
                        if (result.getErrorCode() != 0) {
                            CYLog.logAndSave("推送表盘失败");
                            codeFailure(result.getErrorCode(), result.getOpsType());
                        } else {
                            codeSuccess();
                        }
                    }
                }
            }
        }

        // Timeouts are ignored, so the push waits on replies.
        @Override
        public void onTimeOut(CYTimeout timeout) {
        }
    };


    /**
     * 处理文件，并且分包传递
     *
     */
    private void cutData() {
        //1,清空集合
        partByteByMtu.clear();
        List<byte[]> partByte = new ArrayList();//每次分包大小看手环，我们这里设置为1024byte
        //2,生成数组byte【数组大小】，当前分拆了多少个包
        int len = fileBytes.length;//获取分包整体长度
        int pointCount;
        // Rounds up: a 3000-byte file gives 2 full frames plus 952 bytes, so 3 frames.
        pointCount = len / partByKB;//开始分包
        if (len % partByKB != 0) {//当不能整除的时候
            pointCount += 1;
        }

        for (int i = 0; i < pointCount; i++) {
            int lenpg;
            lenpg = partByKB;//默认每包的长度
            if (len - (i * partByKB) < partByKB) {//当最后一包不满规定长度，直接给予剩余的长度发送
                lenpg = (len - i * partByKB);//拿到的是剩余的数据
            }

            // Eight header bytes precede the data: 0xBC, opcode 0x32, length, CRC, then the
            // 1-based index, each two bytes low first.
            byte[] tempBaseByteData = new byte[lenpg + 8];
            //拷贝数据
            System.arraycopy(fileBytes, i * partByKB, tempBaseByteData, 8, lenpg);
            tempBaseByteData[0] = (byte) 0xBC;
            tempBaseByteData[1] = (byte) 0x32;//根据各种协议变化 改变
            //设置长度
            int lenPayload1 = lenpg + 2;
            tempBaseByteData[2] = (byte) (lenPayload1 & 0xff);
            tempBaseByteData[3] = (byte) ((lenPayload1 & 0xff00) >> 8);

            int index = i + 1;//序号从1开始
            tempBaseByteData[6] = (byte) (index & 0xff);//第七个字节
            tempBaseByteData[7] = (byte) ((index & 0xff00) >> 8);//第八个字节

            byte[] tempForCrc16 = new byte[lenpg];
            System.arraycopy(tempBaseByteData, 8, tempForCrc16, 0, tempForCrc16.length);
            // Checksum is over the data alone; the index bytes are excluded.
            int crc16ReturnInt = BtDataUtil.calcCrc16ReturnInt(tempForCrc16);
            tempBaseByteData[4] = (byte) (crc16ReturnInt & 0xff);// 低字节
            tempBaseByteData[5] = (byte) ((crc16ReturnInt & 0xff00) >> 8);// 高字节
            partByte.add(tempBaseByteData);//完成处理后的单包数据
        }


        // The MTU must be above zero, since it is used as a divisor.
        int mtu = BtManager.getInstance().getMtu();//获取mtu大小
        for (byte[] bytes : partByte) {
            int packL;
            int packLLen = bytes.length;//拿到分包长度
            // With an MTU of 512, each 1032-byte frame splits into 512, 512 and 8, and the
            // 960-byte frame into 512 and 448.
            packL = packLLen / mtu;//计算长度

            if (packLLen % mtu != 0) {
                packL = packL + 1;
            }

            for (int i = 0; i < packL; i++) {
                int len1;
                len1 = mtu;
                if (packLLen - (i * mtu) < mtu) {
                    len1 = packLLen - (i * mtu);
                }
                byte[] bytesMTU = new byte[len1];
                System.arraycopy(bytes, i * mtu, bytesMTU, 0, len1);
                partByteByMtu.add(bytesMTU);
            }
        }
        // For the example this is 3 + 3 + 2 = 8 chunks, each chunk taken from a single frame.
        totalPackLen = partByteByMtu.size();//记录分包个数
    }


    /**
     * 读取本地txt或者其他格式文件的方法
     *
     * @param path txt、sp文件路径
     * @return 字节数组
     */
    private byte[] readFile(String path) {
        File file;
        InputStream ins = null;
        try {
            // Null comes back for an empty path, a missing or empty file, or a read error, and
            // startPush then fails with code -1.
            if (TextUtils.isEmpty(path)) return null;
            file = new File(path);
            if (!file.exists() || file.length() < 1) {
                return null;
            }
            ins = new FileInputStream(file);
            // The whole file is read into a buffer sized by available(), with one read call.
            int size = ins.available();
            byte[] valByte = new byte[size];
            ins.read(valByte);
            ins.close();
            return valByte;
        } catch (IOException e) {
            e.printStackTrace();
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }


    /**
     * 开始下一包
     */
    public void next() {
        // Once a push has ended, fileBytes is null and the call does nothing but log.
        if (fileBytes == null || fileBytes.length < 1) {
            CYLog.log("没有调用开始");
        } else {

            int index = currentTransportPackIndex;
            CYLog.log("开始下一包表盘:" + index + "///" + totalPackLen);
            // After the last chunk, the writing flag is cleared first and then the end command
            // goes out; the 0x33 handler waits for the device's answer.
            if (index >= totalPackLen) {//如果拿到的分包大小已经大于数据包总长度
                CYLog.log("传输完成:");
                setDialFileWriting(false);
                byte[] cmd = BtDataUtil.hexStr2Byte("BC330000FFFF");//这里是最终的传完包给出的指令
                BtManager.getInstance().getBaseConnService().sendByByte(uuidService,uuidWrite,cmd);
            } else {//就发送分包
                byte[] txData;
                txData = partByteByMtu.get(index);
                BtManager.getInstance().getBaseConnService().sendByByte(uuidService,uuidWrite,txData);

                CYLog.logAndSave("index = " + index + ",totalPackLen = " + totalPackLen);
                // Each call sends one chunk and moves the index forward by one.
                currentTransportPackIndex = index + 1;//下一包索引增加
                //回调进度
                if (dialOrWallPushCallback != null) {
                    // Fraction of chunks sent, e.g. 3 of 8 gives 0.375.
                    dialOrWallPushCallback.onProgress(currentTransportPackIndex / (1.0f * totalPackLen),
                            currentTransportPackIndex, totalPackLen);
                }
            }
        }
    }

    /**
     * Failure teardown, including unregistering, which resetAndClear already does.
     */
    private void codeFailure(int errorCode, int opsType) {
        resetAndClear();
        CYDialPushHelper.getInstance().setPushing(false);
        if (dialOrWallPushCallback != null) {
            dialOrWallPushCallback.onFailure(errorCode, opsType);
        }
        BtManager.getInstance().unRegisterWristbandCallback(wristbandDataCallback);//取消监听
    }

    /**
     * The callback is unregistered inside resetAndClear, so success also stops listening.
     */
    private void codeSuccess() {
        resetAndClear();
        CYDialPushHelper.getInstance().setPushing(false);
        if (dialOrWallPushCallback != null) {
            dialOrWallPushCallback.onSuccess();
        }
    }

    /**
     * State reset and unregistering happen together, so both exits of a push stop receiving
     * replies.
     */
    private void resetAndClear() {
        fileBytes = null;
        dialFileWriting = false;
        currentTransportPackIndex = 0;
        totalPackLen = 0;
        BtManager.getInstance().unRegisterWristbandCallback(wristbandDataCallback);
    }
}
