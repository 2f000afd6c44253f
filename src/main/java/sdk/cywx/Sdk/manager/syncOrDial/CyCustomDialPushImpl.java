/*
 * Pushes a custom watch face to the device as two files in order, the thumbnail first and then the
 * dial image. startPush reads and frames both files, then pushCode sends a 0x31 header for the
 * current file and registers wristbandDataCallback. The device's 0x31 reply starts next(), which
 * writes one MTU-sized chunk per call and finally an end command. A 0x33 reply then either moves
 * on to the second file or finishes the push. Progress, indexes and file lists are fields shared
 * by these steps, and completion or failure goes through codeSuccess or codeFailure, which reset
 * them.
 */
package sdk.cywx.Sdk.manager.syncOrDial;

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
import sdk.cywx.sdkData.enums.CYCommandEnum;
import sdk.cywx.sdkData.utils.BtDataUtil;
import sdk.cywx.sdkExtra.log.CYLog;

public class CyCustomDialPushImpl {
    //通道
    UUID uuidService = UUID.fromString("de5bf728-d711-4e47-af26-65e3012a5dc7");
    /**
     * next() writes every chunk and the end command to this characteristic under uuidService,
     * directly through getBaseConnService().
     */
    UUID uuidWrite = UUID.fromString("de5bf72a-d711-4e47-af26-65e3012a5dc7");
    UUID uuidNotify = UUID.fromString("de5bf729-d711-4e47-af26-65e3012a5dc7");

    /**
     * 总包长度，表盘和缩略图
     */
    private int totalPackLen = 0;
    /**
     * 当前索引
     */
    private int currentTransportPackIndex = 0;

    /**
     * 已推送完成的包数
     */
    private int hadPushPackCount = 0;

    /**
     * Sum of the shares of the files already finished. Each finished file adds fileCountProgress,
     * so after the thumbnail it is 0.5.
     */
    private float sumProgress = 0;

    /**
     * 分包后的数据
     */
    private List<List<byte[]>> allDialPushBytes = new ArrayList<>();

    /**
     * Indexes in allDialPushBytes, allDialFileByteList, dialNameList and packDialFileLengthList
     * line up: 0 is the thumbnail and 1 is the dial image.
     */
    private List<byte[]> allDialFileByteList = new ArrayList<>(); //未分包的文件数据：缩略图、表盘

    /**
     * 包长度
     */
    private List<Integer> packDialFileLengthList = new ArrayList<>();

    private List<String> dialNameList = new ArrayList<>();

    /**
     * 推送的索引
     */
    private int pushTypeIndex = -1;

    private CYDialOrWallPushCallback dialOrWallPushCallback;


    /**
     * 两个文件的信息
     */
    CYDialPushPara wristbandDialPushParaThumb;

    /**
     * Both must be set before startPush, because cutData reads their paths and names without null
     * checks. pushCode stores each header in the thumbnail one for both files.
     */
    CYDialPushPara wristbandDialPushParaImage;


    public void setWristbandDialPushParaThumb(CYDialPushPara wristbandDialPushParaThumb) {
        this.wristbandDialPushParaThumb = wristbandDialPushParaThumb;
    }

    public void setWristbandDialPushParaImage(CYDialPushPara wristbandDialPushParaImage) {
        this.wristbandDialPushParaImage = wristbandDialPushParaImage;
    }


    /**
     * True only between the device accepting a 0x31 header and the end command for that file being
     * sent.
     */
    private boolean dialFileWriting = false;

    public boolean isDialFileWriting() {
        return dialFileWriting;
    }

    public void setDialFileWriting(boolean dialFileWriting) {
        this.dialFileWriting = dialFileWriting;
    }

    private void init() {
        cutData();
    }

    /**
     * pushTypeIndex advances first, so the first call works on file 0 from the initial -1, and the
     * call from codeSuccess works on file 1.
     */
    private void pushCode() {
        pushTypeIndex++;
        byte[] dialFileByte = allDialFileByteList.get(pushTypeIndex);
        String dialName = dialNameList.get(pushTypeIndex);
        CYLog.logAndSave("名字 = " + dialName);
        byte[] dialNameBytes = dialName.getBytes();

        // The header is 16 fixed bytes plus the encoded name. Byte 0 is 0xBC as a signed byte, and
        // byte 1 is 0x31, the ops type that the reply is matched on.
        byte[] dataBytes = new byte[16 + dialNameBytes.length];
        dataBytes[0] = -68;
        dataBytes[1] = 49;
        //需要加载0x31之后的crc校验

        //payload低8位
        int payloadLength = dataBytes.length - 6;
        // The length field counts everything after the first 6 bytes: a 2-byte name gives an
        // 18-byte header and a value of 12.
        dataBytes[2] = (byte) (payloadLength & 0xff);
        dataBytes[3] = (byte) ((payloadLength & 0xff00) >> 8);
        dataBytes[6] = 1;
        //文件大小
        int fileLength = dialFileByte.length;
        // File size goes in 4 bytes little-endian, followed at bytes 11-12 by the CRC16 of the
        // whole unframed file.
        dataBytes[7] = (byte) (fileLength & 0xff);
        dataBytes[8] = (byte) ((fileLength & 0xff00) >> 8);
        dataBytes[9] = (byte) ((fileLength & 0xff0000) >> 16);
        dataBytes[10] = (byte) ((fileLength & 0xff000000) >> 24);
        //文件crc 校验
        int crc = BtDataUtil.calcCrc16ReturnInt(dialFileByte);
        dataBytes[11] = (byte) (crc & 0xff);
        dataBytes[12] = (byte) ((crc & 0xff00) >> 8);
        dataBytes[13] = 0;
        dataBytes[14] = 0;
        //名字长度
        dataBytes[15] = (byte) dialNameBytes.length;
        // The length and the copy count the encoded bytes, which a non-ASCII name has more of.
        System.arraycopy(dialNameBytes, 0, dataBytes, 16, dialNameBytes.length);

        // The header CRC at bytes 4-5 covers byte 6 to the end, so it must be computed after every
        // other field is filled.
        byte[] dataBytes0x31 = new byte[dataBytes.length - 6];
        System.arraycopy(dataBytes, 6, dataBytes0x31, 0, dataBytes0x31.length);
        int crc0x31 = BtDataUtil.calcCrc16ReturnInt(dataBytes0x31);
        dataBytes[4] = (byte) (crc0x31 & 0xff);
        dataBytes[5] = (byte) ((crc0x31 & 0xff00) >> 8);

        wristbandDialPushParaThumb.setInitData(dataBytes);
        CYLog.logAndSave("dataBytes = " + BtDataUtil.byte2HexStr(dataBytes));

        // Registered before the send so that the 0x31 reply reaches wristbandDataCallback;
        // resetAndClear unregisters it.
        BtManager.getInstance().registerWristbandCallback(wristbandDataCallback);
        CommandSendResult pushSizeResult = CYCommandManager.setDialPushSize(wristbandDialPushParaThumb);
        CYLog.logAndSave("自定义推送大小的结果是:" + pushSizeResult);
        // A header that did not go out gets no reply and no timeout, so the push fails here.
        if (pushSizeResult != CommandSendResult.SUCCESSFUL) {
            codeFailure(-1, 0x31);
        }
    }


    public void startPush(CYDialOrWallPushCallback dialOrWallPushCallback) {
        this.dialOrWallPushCallback = dialOrWallPushCallback;
        init();
        //读取文件失败时已回调失败
        if (allDialFileByteList.isEmpty()) {
            return;
        }
        pushCode();
    }


    /**
     * 读取缩略图和表盘文件并分包
     */
    private void cutData() {
        // Only allDialPushBytes is cleared here. The other lists start empty only if the previous
        // push ended through resetAndClear.
        allDialPushBytes.clear();
        //缩略图分包
        String thumbFilePath = wristbandDialPushParaThumb.getFilePath();
        CYLog.logAndSave("表盘缩略图文件路径 = " + thumbFilePath);
        byte[] thumbData = CustomDialUtils.readFile(thumbFilePath);
        // On either read failure, codeFailure reports ops type 0 and resetAndClear empties
        // allDialFileByteList, which is how startPush detects the failure.
        if (thumbData == null) {
            CYLog.logAndSave("表盘缩略图文件为空，推送失败");
            codeFailure(-1, 0);
            return;
        }
        List<byte[]> thumbDataList = CustomDialUtils.cutDialFile(thumbData);
        allDialPushBytes.add(thumbDataList);
        allDialFileByteList.add(thumbData);
        dialNameList.add(wristbandDialPushParaThumb.getDialResName());

        //表盘文件分包
        String dialFilePath = wristbandDialPushParaImage.getFilePath();
        CYLog.logAndSave("表盘文件路径 = " + dialFilePath);
        byte[] dialData = CustomDialUtils.readFile(dialFilePath);
        if (dialData == null) {
            CYLog.logAndSave("表盘文件为空，推送失败");
            codeFailure(-1, 0);
            return;
        }
        List<byte[]> imageDataList = CustomDialUtils.cutDialFile(dialData);
        allDialPushBytes.add(imageDataList);
        allDialFileByteList.add(dialData);
        dialNameList.add(wristbandDialPushParaImage.getDialResName());

        // packDialFileLengthList gets each file's MTU-chunk count, and totalPackLen gets their
        // sum, which is used as the total in progress callbacks.
        int writeCount = 0;
        for (List<byte[]> bs : allDialPushBytes) {
            int fileWriteCount = bs.size();
            CYLog.logAndSave("推送包 帧数 = " + fileWriteCount);
            packDialFileLengthList.add(bs.size());
            writeCount += fileWriteCount;
        }

        totalPackLen = writeCount;
    }


    /**
     * 单个文件在总进度中所占的比例
     */
    private float fileCountProgress = 0;

    /**
     * 发送下一包数据，当前文件发完后发送结束指令
     */
    public void next() {
        int packIndex = currentTransportPackIndex; //当前下标
        int packfileLength = packDialFileLengthList.get(pushTypeIndex); //这个表盘总包数
        // With two files, each gets a 0.5 share; for example, after 2 of 3 thumbnail chunks the
        // progress is 0 + 2/3 × 0.5 ≈ 0.33.
        fileCountProgress = 1.0f / packDialFileLengthList.size();
        CYLog.log("开始下一包表盘:" + packIndex + "///" + totalPackLen);
        // One extra call after the last chunk sends the end command instead of data, marks writing
        // finished and adds the file's chunk count and progress share.
        if (packIndex >= packfileLength) {
            CYLog.log("第 " + pushTypeIndex + " 个文件 数据写完");
            setDialFileWriting(false);
            hadPushPackCount += packfileLength;
            byte[] cmd = BtDataUtil.hexStr2Byte("BC330000FFFF");
            BtManager.getInstance().getBaseConnService().sendByByte(uuidService, uuidWrite, cmd);
            sumProgress += fileCountProgress;
            return;
        }
        // 使用当前索引获取数据
        byte[] currentDataBytes = allDialPushBytes.get(pushTypeIndex).get(packIndex);


        BtManager.getInstance().getBaseConnService().sendByByte(uuidService, uuidWrite, currentDataBytes);

        CYLog.logAndSave("index = " + packIndex + ",totalPackLen = " + totalPackLen);
        // The index only moves after a send, and it is reset to 0 only when a 0x31 reply arrives,
        // so the second file starts from its own first chunk.
        currentTransportPackIndex++;

        float fileProgress = currentTransportPackIndex / (packfileLength * 1.0f);
        float totalProgress = sumProgress + (fileProgress * fileCountProgress);
        // The sent count adds the writes of the files already done, so it reaches totalPackLen.
        if (dialOrWallPushCallback != null) {
            dialOrWallPushCallback.onProgress(totalProgress, hadPushPackCount + currentTransportPackIndex,
                    totalPackLen);
        }
    }


    CYDataCallback wristbandDataCallback = new CYDataCallback() {
        @Override
        public void onGetData(CYBaseData data) {
            if (data instanceof CYDialPushSizeResult) {
                CYDialPushSizeResult result = ((CYDialPushSizeResult) data);
                // Replies are told apart by ops type: 0x31 accepts or refuses a header, 0x32
                // reports only errors during data writes, and 0x33 with data byte 2 equal to 1
                // closes a file.
                if (result.getOpsType() == 0x31) {
                    if (result.getErrorCode() == 0) {
                        //可以推送表盘了
                        CYLog.logAndSave("可以推送表盘了:");
                        setDialFileWriting(true);
                        currentTransportPackIndex = 0;
                        next();
                    } else {
                        CYLog.logAndSave("暂时不能推送表盘");
                        codeFailure(result.getErrorCode(), result.getOpsType());
                    }
                } else if (result.getOpsType() == 0x32) {
                    if (result.getErrorCode() != 0) {
                        CYLog.logAndSave("推送表盘失败");
                        codeFailure(result.getErrorCode(), result.getOpsType());
                    }
                } else if (result.getOpsType() == 0x33) {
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

        @Override
        public void onTimeOut(CYTimeout timeout) {
            // Only a DFU_CFG timeout fails the push, reported with ops type 50, which is 0x32.
            if (timeout.getWristbandCommandEnum() == CYCommandEnum.DFU_CFG) {
                codeFailure(-1, 50);
            }
        }
    };


    /**
     * Order matters here: the flags are cleared and the caller is notified before resetAndClear
     * drops the callback registration and the buffers.
     */
    private void codeFailure(int errorCode, int opsType) {
        CYCustomDialPushHelper.getInstance().setPushing(false);
        setDialFileWriting(false);
        if (dialOrWallPushCallback != null)
            dialOrWallPushCallback.onFailure(errorCode, opsType);
        resetAndClear();
    }

    private void codeSuccess() {
        CYLog.log("第 " + pushTypeIndex + " 个文件 传输完成");
        // True after the last file in packDialFileLengthList; with two files, the thumbnail goes
        // on to pushCode and the dial image finishes the push.
        if (pushTypeIndex >= packDialFileLengthList.size() - 1) {
            CYLog.log("所有的表盘文件推送完成");
            CYCustomDialPushHelper.getInstance().setPushing(false);
            setDialFileWriting(false);
            resetAndClear();
            if (dialOrWallPushCallback != null)
                dialOrWallPushCallback.onSuccess();
        } else {
            pushCode();
        }
    }


    /**
     * Returns every field to its pre-push value, including pushTypeIndex to -1, so the next
     * pushCode starts at file 0.
     */
    private void resetAndClear() {
        currentTransportPackIndex = 0;
        totalPackLen = 0;
        sumProgress = 0;
        allDialPushBytes.clear();
        allDialFileByteList.clear();
        packDialFileLengthList.clear();
        dialNameList.clear();
        pushTypeIndex = -1;
        hadPushPackCount = 0;
        BtManager.getInstance().unRegisterWristbandCallback(wristbandDataCallback);
    }
}
