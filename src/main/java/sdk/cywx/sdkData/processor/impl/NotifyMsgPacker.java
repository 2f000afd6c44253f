/*
 * Splits a notification's UTF-8 text into fixed 16-byte frames for the device. Each frame holds
 * 0x72 at index 0, the type code from getMsgType at 1, the total part count at 2, the 1-based part
 * number at 3, up to eleven content bytes at 4 to 14, and a CRC8 at 15. packMsgContent builds
 * every frame with createTempPack and returns them in sending order; the list is empty when the
 * content is empty.
 */
package sdk.cywx.sdkData.processor.impl;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import sdk.cywx.sdkData.data.watch.CYMessage;
import sdk.cywx.sdkData.data.watch.CYMessageType;
import sdk.cywx.sdkData.utils.BtDataUtil;
import sdk.cywx.sdkData.utils.CRCUtil;
import sdk.cywx.sdkExtra.log.CYLog;

public class NotifyMsgPacker implements BaseWristbandPacker< CYMessage> {
    private static NotifyMsgPacker cyWristbandMsgPusher = new NotifyMsgPacker();

    private NotifyMsgPacker() {
    }

    public static NotifyMsgPacker getInstance() {
        return cyWristbandMsgPusher;
    }
    public List<byte[]> packMsgContent(CYMessage message){

        List<byte[]> syncMsgDatas=new ArrayList<>();

        String msgContent = message.getMessageContent();
        try {
            // UTF-8 is a charset every Java runtime must support, so the catch does not run in
            // practice. A multi-byte character can be split across two frames. Null content throws
            // a NullPointerException here.
            byte[] contentBytes = msgContent.getBytes("utf-8");
            int length = contentBytes.length;
            CYLog.log("消息的总字节长度:"+length);
            // Four header bytes, eleven content bytes and one CRC byte make up the 16-byte frame.
            int msgPackLength=11;
            int msgType =getMsgType( message.getWristbandMessageType());
            // This is ceiling division. For example, 25 content bytes give 25 / 11 = 2 with
            // remainder 3, so there are 3 parts covering bytes 0–10, 11–21 and 22–24.
            int partNumbers=length/msgPackLength;
            if(length%msgPackLength!=0){
                //0~10 11~21 22~32
                partNumbers+=1;
            }
            for(int index=0;index<partNumbers;index++){
                int startOffset=index*msgPackLength;
                // Only the last part can be shorter. Frame bytes after its content stay zero as
                // padding, so 3 remaining bytes fill indices 4 to 6 and leave 7 to 14 zero.
                int partLength=length-startOffset;
                if(partLength>=msgPackLength){
                    partLength=msgPackLength;
                }
                byte[] syncMsgData = createTempPack(msgType);
                // The part count and index are narrowed to one byte each, so content longer than
                // 2805 bytes (255 × 11) gives counts above 255 that wrap.
                syncMsgData[2]= (byte) partNumbers;
                syncMsgData[3]= (byte) (index+1);
                System.arraycopy(contentBytes,startOffset,syncMsgData,4,partLength);
                // The CRC is computed over all 16 bytes while index 15 is still zero, then stored
                // in that slot.
                syncMsgData[syncMsgData.length-1]=CRCUtil.getCrc8(syncMsgData);
                CYLog.log("推送的消息数据 = " + BtDataUtil.byte2HexStr(syncMsgData));
                syncMsgDatas.add(syncMsgData);
            }


        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        return syncMsgDatas;

    }

    public static int getMsgType(CYMessageType wristbandMessageType) {
        // Any constant not listed leaves -1, which becomes 0xFF when cast into frame byte 1. A
        // null type throws a NullPointerException at the switch.
        int msgType = -1;
        switch (wristbandMessageType) {
            case MsgTypeCall:
                msgType = 0;
                break;
            case MsgTypeSMS:
                msgType = 1;
                break;
            case MsgTypeQQ:
                msgType = 2;
                break;
            case MsgTypeWechat:
                msgType = 3;
                break;
            case MsgTypeEndCall:
                msgType = 4;
                break;
            case MsgTypeFacebook:
                msgType = 5;
                break;
            case MsgTypeWhatsApp:
                msgType = 6;
                break;
            case MsgTypeTwitter:
                msgType = 7;
                break;
            case MsgTypeSkype:
                msgType = 8;
                break;
            case MsgTypeLine:
                msgType = 9;
                break;
            case MsgTypeLinkin:
                msgType = 10;
                break;
            case MsgTypeInstagram:
                msgType = 11;
                break;
            case MsgTypeTim:
                msgType = 12;
                break;
            case MsgTypeSnapchat:
                msgType = 13;
                break;
            case MsgTypeOther:
                msgType = 14;
                break;
        }
        return msgType;
    }


    /**
     * 创建一个临时的包.
     *
     * @param cmd 命令
     * @return 封装好的包
     */
    private static byte[] createTempPack(int cmd) {
        // Indices 2 to 15 start at zero, and packMsgContent fills them in.
        byte[] buffs = new byte[16];
        buffs[0] = 0x72;
        buffs[1] = (byte) cmd;
        return buffs;
    }

    @Override
    public byte[] packWriteData(CYMessage object) {
        return null;
    }
}
