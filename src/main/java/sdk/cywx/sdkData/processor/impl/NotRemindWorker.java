/*
 * Reads and writes a NotRemind setting made of an enable flag and a start and end hour and minute.
 * All fields are plain bytes, with no BCD step. The parser reads the flag at byte 2 and the four
 * times at bytes 3 to 6. The packer emits five bytes in the same order, without the two leading
 * bytes.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYNotRemind;
import sdk.cywx.sdkData.utils.BtDataUtil;

class NotRemindWorker implements BaseWristbandParser<CYNotRemind>, BaseWristbandPacker<CYNotRemind> {
    private static NotRemindWorker NotRemindWorkerProcess=new NotRemindWorker();
    private NotRemindWorker(){

    }
    public static NotRemindWorker getInstance(){
        return NotRemindWorkerProcess;
    }
    @Override
    public CYNotRemind parserReadData(byte[] mBuffer) {
        CYNotRemind cyNotRemind=new CYNotRemind();
        // Bytes 0 and 1 of the reply are skipped, so the buffer must hold at least 7 bytes; only 1
        // means enabled.
        int isEnable = BtDataUtil.byte2IntLR(mBuffer[2]);
        cyNotRemind.setEnable(isEnable==1);
        int offset = 3;
        int startHour=BtDataUtil.byte2IntLR(mBuffer[offset]);
        offset+=1;
        int startMinute=BtDataUtil.byte2IntLR(mBuffer[offset]);
        offset+=1;
        int endHour=BtDataUtil.byte2IntLR(mBuffer[offset]);
        offset+=1;
        int endMinute=BtDataUtil.byte2IntLR(mBuffer[offset]);
        cyNotRemind.setStartHour(startHour);
        cyNotRemind.setStartMinute(startMinute);
        cyNotRemind.setEndHour(endHour);
        cyNotRemind.setEndMinute(endMinute);
        return cyNotRemind;
    }

    @Override
    public byte[] packWriteData(CYNotRemind object) {
        // Disabled is encoded as 0x02 rather than 0, like MusicSwitchWorker; the parser reads it
        // back as false because only 1 is on.
        byte isEnable=object.isEnable()?(byte) 0x01:(byte) 0x02;
        byte[] buffs ={
                isEnable,
                (byte) object.getStartHour(),
                (byte) object.getStartMinute(),
                (byte) object.getEndHour(),
                (byte) object.getEndMinute()
        };
        return buffs;
    }


}
