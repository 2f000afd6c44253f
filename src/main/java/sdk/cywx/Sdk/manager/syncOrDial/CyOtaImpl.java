/*
 * Pushes a firmware file to the wristband over Bluetooth in three stages. startPush reads the
 * file, switches the device into upgrade mode, cuts the file into framed, MTU-sized chunks,
 * registers wristbandDataCallback and sends a 15-byte header through CYCommandManager. A 0x02
 * reply with errorCode 0 starts next(), which writes one chunk per call, and a 0x04 reply closes
 * the push. All push state lives in instance fields, and codeFailure or codeSuccess tear it down,
 * clear CYOtaHelper's pushing flag, notify the caller and unregister the reply callback.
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
import sdk.cywx.sdkData.data.watch.CYOtaPushPara;
import sdk.cywx.sdkData.data.watch.CYTimeout;
import sdk.cywx.sdkData.data.watch.dial.CYDialPushSizeResult;
import sdk.cywx.sdkData.utils.BtDataUtil;
import sdk.cywx.sdkExtra.log.CYLog;

public class CyOtaImpl {
    /**
     * Every raw sendByByte in this class writes to this service and characteristic; the header
     * instead goes through CYCommandManager.
     */
    UUID uuidService = UUID.fromString("de5bf728-d711-4e47-af26-65e3012a5dc7");
    UUID uuidWrite = UUID.fromString("de5bf72a-d711-4e47-af26-65e3012a5dc7");
    UUID  uuidNotify = UUID.fromString("de5bf729-d711-4e47-af26-65e3012a5dc7");

    /**
     * Data bytes per frame before the 8-byte frame header is added; it is static and not final, so
     * a change affects every instance.
     */
    static int partByKB = 1024;
    /**
     * Counts MTU-sized chunks in partByteByMtu, not bytes; cutData sets it and resetAndClear
     * zeroes it.
     */
    private int totalPackLen = 0;//记录分包整体长度
    private int currentTransportPackIndex = 0;//记录当前包索引
    /**
     * Null means no push is active, which next() checks before touching the chunk list.
     */
    private byte[] fileBytes = null;//文件内容

    /**
     * True from the 0x02 go-ahead until next() runs past the last chunk; a 0x04 reply that arrives
     * while it is still true fails the push.
     */
    private boolean otaFileWriting = false;
    private CYDialOrWallPushCallback dialOrWallPushCallback = null;
    private List<byte[]> partByteByMtu = new ArrayList<>();//每次往外发送的数据

    public boolean isOtaFileWriting() {
        return otaFileWriting;
    }

    public void setOtaFileWriting(boolean otaFileWriting) {
        this.otaFileWriting = otaFileWriting;
    }

    /**
     * 开始推送ota
     *
     * @param cyOtaPushPara
     * @param dialOrWallPushCallback
     */
    public void startPush(CYOtaPushPara cyOtaPushPara, CYDialOrWallPushCallback dialOrWallPushCallback) {
        this.dialOrWallPushCallback = dialOrWallPushCallback;
        CYLog.log("ota文件路径 = " + cyOtaPushPara.getFilePath());

        fileBytes = readFile(cyOtaPushPara.getFilePath());//读取文件
        if (fileBytes == null) {
            CYLog.log("ota文件为空，推送失败");
            codeFailure(-1,0);
            return;
        }
        // Upgrade mode is requested first, and cutData runs before the header goes out so the
        // chunk list is complete before a go-ahead reply can reach next().
        CYCommandManager.startDFU();//进入空中升级模式
        cutData();
        //开始组包，根据固件的大小发送头文件
        byte[] dataBytes = new byte[15];
        dataBytes[0] = (byte) 0xBC;
        dataBytes[1] = (byte) 0x02;//cmd验证数据帧
        // Payload length counts bytes 6 to 14, here 15 - 6 = 9, stored low byte first in bytes 2
        // and 3.
        int lenPayload = dataBytes.length - 6;
        dataBytes[2] = (byte) (lenPayload & 0xff);//低位(Lowbyte)
        dataBytes[3] = (byte) ((lenPayload & 0xff00) >> 8);//高位
        dataBytes[6] = (byte) 1;
        int len = fileBytes.length;
        // File length goes low byte first into bytes 7 to 10; a 2500-byte file (0x09C4) gives C4
        // 09 00 00.
        dataBytes[7] = (byte) (len & 0xff);//第七个字节
        dataBytes[8] = (byte) ((len & 0xff00) >> 8);//第八个字节
        dataBytes[9] = (byte) ((len & 0xff0000) >> 16);//第九个字节
        dataBytes[10] = (byte) ((len & 0xff000000) >> 24);//第十个字节
        int crc16ReturnInt = BtDataUtil.calcCrc16ReturnInt(fileBytes);
        dataBytes[11] = (byte) (crc16ReturnInt & 0xff);//第11个字节
        dataBytes[12] = (byte) ((crc16ReturnInt & 0xff00) >> 8);//第12个字节


        // Only the low 16 bits of BtDataUtil.fileTotal fit in bytes 13 and 14.
        int fileTotal = BtDataUtil.fileTotal(fileBytes);
        dataBytes[13] = (byte) (fileTotal & 0xff);//第13个字节
        dataBytes[14] = (byte) ((fileTotal & 0xff00) >> 8);//第14个字节


        // The header CRC covers bytes 6 to 14 only, so it is computed after those are filled and
        // written into bytes 4 and 5 last.
        byte[] dataBytesTempFor16Calc = new byte[dataBytes.length - 6];
        System.arraycopy(dataBytes, 6, dataBytesTempFor16Calc, 0,
                dataBytesTempFor16Calc.length);

        int crc16CalcTempInt = BtDataUtil.calcCrc16ReturnInt(dataBytesTempFor16Calc);
        dataBytes[4] = (byte) (crc16CalcTempInt & 0xff);// 低字节
        dataBytes[5] = (byte) ((crc16CalcTempInt & 0xff00) >> 8);// 高字节



        //接受数据
        BtManager.getInstance().registerWristbandCallback(wristbandDataCallback);

        //开始设置大小
        cyOtaPushPara.setInitData(dataBytes);
        CYLog.log("dataBytes = " + BtDataUtil.byte2HexStr(dataBytes));
        //推送数据
        CommandSendResult otaPushResult = CYCommandManager.setOtaPushSize(cyOtaPushPara);

        CYLog.log("ota推送大小的结果是:" + otaPushResult);
        // A header that did not go out gets no reply, so the push fails here.
        if (otaPushResult != CommandSendResult.SUCCESSFUL) {
            codeFailure(-1, 0x02);
        }
    }


    /**
     * 接收手环的数据
     */
    CYDataCallback wristbandDataCallback = new CYDataCallback() {
        @Override
        public void onGetData(CYBaseData cyBaseData) {
            if (cyBaseData instanceof CYDialPushSizeResult) {
                CYDialPushSizeResult result = (CYDialPushSizeResult) cyBaseData;
                CYLog.log("ota 接收数据===" + result.toString());
                if (result.getOpsType() == 0x02) { //验证并发送目标文件 0x02
                    //是否可以发送
                    if (result.getErrorCode() == 0) {
                        CYLog.log("可以推送ota固件了了:");
                        // A zero errorCode is the go-ahead: the index restarts at chunk 0 and
                        // next() sends the first chunk at once.
                        setOtaFileWriting(true);
                        currentTransportPackIndex = 0;
                        next();//准备好了可以推送出去了
                    } else {
                        CYLog.log("暂时不能推送ota");
                        codeFailure(result.getErrorCode(), result.getOpsType());
                    }
                } else if (result.getOpsType() == 0x04) { //传输结束的应答 0x04
                    // The end reply is accepted only after next() has cleared the writing flag by
                    // running past the last chunk; an earlier one fails with code -1.
                    if (otaFileWriting) {
                        codeFailure(-1, result.getOpsType());
                    } else {
                        byte[] cmd = BtDataUtil.hexStr2Byte("bc050000ffff");//这里是最终的传完包给出的指令
                        BtManager.getInstance().getBaseConnService().sendByByte(uuidService,uuidWrite,cmd);
                        codeSuccess();
                    }
                }
            }
        }

        // Timeouts do nothing here; the push ends through the reply handlers or the failure paths
        // in startPush.
        @Override
        public void onTimeOut(CYTimeout cyTimeout) {

        }

    };












    /**
     * 处理文件，整体 ota传递走蓝牙
     *
     */
    private void cutData() {
        //1,清空集合
        partByteByMtu.clear();
        // Stage one frames the file as packets of at most partByKB data bytes; stage two below
        // cuts each frame into MTU-sized chunks.
        List<byte[]> partByte = new ArrayList();//每次分包大小看手环，我们这里设置为1024byte
        //2,生成数组byte【数组大小】，当前分拆了多少个包
        int len = fileBytes.length;//获取分包整体长度
        int pointCount;
        // Ceiling division: a 2500-byte file gives 2500 / 1024 = 2 with remainder 452, so 3
        // frames.
        pointCount = len / partByKB;//开始分包
        if (len % partByKB != 0) {//当不能整除的时候
            pointCount += 1;
        }

        for (int i = 0; i < pointCount; i++) {
            int lenpg;
            lenpg = partByKB;//默认每包的长度
            // The last frame carries only the remainder, so the example frames hold 1024, 1024 and
            // 452 data bytes.
            if (len - (i * partByKB) < partByKB) {//当最后一包不满规定长度，直接给予剩余的长度发送
                lenpg = (len - i * partByKB);//拿到的是剩余的数据
            }

            // Frame layout: 0xBC, opcode 0x03, payload length, data CRC16, 1-based index (two
            // bytes each, low first), then the data from byte 8.
            byte[] tempBaseByteData = new byte[lenpg + 8];
            //拷贝数据
            System.arraycopy(fileBytes, i * partByKB, tempBaseByteData, 8, lenpg);
            tempBaseByteData[0] = (byte) 0xBC;
            tempBaseByteData[1] = (byte) 0x03;//根据各种协议变化 改变
            //设置长度
            int lenPayload1 = lenpg + 2;
            tempBaseByteData[2] = (byte) (lenPayload1 & 0xff);
            tempBaseByteData[3] = (byte) ((lenPayload1 & 0xff00) >> 8);

            int index = i + 1;//序号从1开始
            tempBaseByteData[6] = (byte) (index & 0xff);//第七个字节
            tempBaseByteData[7] = (byte) ((index & 0xff00) >> 8);//第八个字节

            // Unlike the header CRC, this one covers only the data bytes, not the index.
            byte[] tempForCrc16 = new byte[lenpg];
            System.arraycopy(tempBaseByteData, 8, tempForCrc16, 0, tempForCrc16.length);
            int crc16ReturnInt = BtDataUtil.calcCrc16ReturnInt(tempForCrc16);
            tempBaseByteData[4] = (byte) (crc16ReturnInt & 0xff);// 低字节
            tempBaseByteData[5] = (byte) ((crc16ReturnInt & 0xff00) >> 8);// 高字节
            partByte.add(tempBaseByteData);//完成处理后的单包数据
        }


        // getMtu must be positive; zero would throw ArithmeticException at the division below.
        int mtu = BtManager.getInstance().getMtu();//获取mtu大小
        for (byte[] bytes : partByte) {
            int packL;
            int packLLen = bytes.length;//拿到分包长度
            // With an MTU of 244, a 1032-byte frame gives 4 full chunks plus 56 bytes, so 5
            // chunks, and the 460-byte last frame gives 2.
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
        // The example totals 5 + 5 + 2 = 12 chunks; a chunk never spans two frames.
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
            // Returns null for an empty path, a missing or zero-length file, or an IOException,
            // and startPush treats null as failure.
            if (TextUtils.isEmpty(path)) return null;
            file = new File(path);
            if (!file.exists() || file.length() < 1) {
                return null;
            }
            ins = new FileInputStream(file);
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
        // After resetAndClear nulls fileBytes, a late call only logs and sends nothing.
        if (fileBytes == null || fileBytes.length < 1) {
            CYLog.log("没有调用开始");
        } else {

            int index = currentTransportPackIndex;
            CYLog.log("开始下一包ota:" + index + "///" + totalPackLen);
            // One call past the last chunk sends the end command and clears the writing flag that
            // the 0x04 handler checks.
            if (index >= totalPackLen) {//如果拿到的分包大小已经大于数据包总长度
                CYLog.log("传输完成:");
                byte[] cmd = BtDataUtil.hexStr2Byte("bc0400000000ffff");//这里是最终的传完包给出的指令
                BtManager.getInstance().getBaseConnService().sendByByte(uuidService,uuidWrite,cmd);
                setOtaFileWriting(false);
            } else {//就发送分包
                byte[] txData;
                txData = partByteByMtu.get(index);
                BtManager.getInstance().getBaseConnService().sendByByte(uuidService,uuidWrite,txData);
                currentTransportPackIndex = index + 1;//下一包索引增加
                //回调进度
                if (dialOrWallPushCallback != null) {
                    // Progress is chunks sent over total chunks; after the first of 12 it reports
                    // 1/12, about 0.083.
                    dialOrWallPushCallback.onProgress(currentTransportPackIndex / (1.0f * totalPackLen),
                            currentTransportPackIndex, totalPackLen);
                }
            }
        }
    }

    /**
     * Every failure path ends here: it resets state, clears CYOtaHelper's pushing flag, reports
     * errorCode and opsType, then stops listening for replies.
     */
    private void codeFailure(int errorCode, int opsType) {
        resetAndClear();
        CYOtaHelper.getInstance().setPushing(false);
        if (dialOrWallPushCallback != null) {
            dialOrWallPushCallback.onFailure(errorCode, opsType);
        }
        BtManager.getInstance().unRegisterWristbandCallback(wristbandDataCallback);//取消监听
    }

    private void codeSuccess() {
        resetAndClear();
        CYOtaHelper.getInstance().setPushing(false);
        if (dialOrWallPushCallback != null) {
            dialOrWallPushCallback.onSuccess();
        }
        BtManager.getInstance().unRegisterWristbandCallback(wristbandDataCallback);//取消监听
    }


    /**
     * The chunk list and the caller's callback are left in place; cutData rebuilds the list on the
     * next push.
     */
    private void resetAndClear() {
        fileBytes = null;
        otaFileWriting = false;
        currentTransportPackIndex = 0;
        totalPackLen = 0;
    }
}
