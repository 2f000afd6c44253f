/*
 * Maps the clock format, unit flag, baseBPH, baseBPL, hrLim and the user's sex, height, weight and
 * age to and from nine single-byte fields. A response carries them at bytes 2 to 10, and the
 * packer emits them in the same order at bytes 0 to 8.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYTimeUnitUser;
import sdk.cywx.sdkData.enums.CYSex;
import sdk.cywx.sdkData.utils.BtDataUtil;

/**
 * 时间单位、个人信息处理
 */
class TimeUnitUserWorker implements BaseWristbandParser<CYTimeUnitUser>, BaseWristbandPacker<CYTimeUnitUser> {

    private static TimeUnitUserWorker instance = new TimeUnitUserWorker();
    private TimeUnitUserWorker(){}

    public static TimeUnitUserWorker getInstance(){
        return instance;
    }

    @Override
    public CYTimeUnitUser parserReadData(byte[] responseOrigin) {

        CYTimeUnitUser timeUnitUser = new CYTimeUnitUser();
        // Flags are inverted on the wire: 0 means 24-hour time, CN units and MAN, and any other
        // value means the opposite.
        timeUnitUser.setTime24(BtDataUtil.byte2IntLR(responseOrigin[2]) == 0);
        timeUnitUser.setUnitCN(BtDataUtil.byte2IntLR(responseOrigin[3]) == 0);
        timeUnitUser.setBaseBPH(BtDataUtil.byte2IntLR(responseOrigin[4]));
        timeUnitUser.setBaseBPL(BtDataUtil.byte2IntLR(responseOrigin[5]));
        timeUnitUser.setHrLim(BtDataUtil.byte2IntLR(responseOrigin[6]));

        timeUnitUser.setSex(BtDataUtil.byte2IntLR(responseOrigin[7]) == 0 ? CYSex.MAN : CYSex.WOMAN);
        timeUnitUser.setHeight(BtDataUtil.byte2IntLR(responseOrigin[8]));
        timeUnitUser.setWeight(BtDataUtil.byte2IntLR(responseOrigin[9]));
        timeUnitUser.setAge(BtDataUtil.byte2IntLR(responseOrigin[10]));

        return timeUnitUser;
    }

    @Override
    public byte[] packWriteData(CYTimeUnitUser timeUnitUser) {

        byte[] writeData = new byte[9];
        // The packer writes only 0 or 1 for each flag, which matches the parser's test for 0.
        writeData[0] = (byte) (timeUnitUser.isTime24() ? 0 : 1);
        writeData[1] = (byte) (timeUnitUser.isUnitCN() ? 0 : 1);

        writeData[2] = (byte) timeUnitUser.getBaseBPH();
        writeData[3] = (byte) timeUnitUser.getBaseBPL();
        writeData[4] = (byte) timeUnitUser.getHrLim();

        writeData[5] = (byte) (timeUnitUser.getSex() == CYSex.MAN ? 0 : 1);
        // Casting to byte keeps only the low eight bits, so a height of 300 is sent as 44.
        writeData[6] = (byte) timeUnitUser.getHeight();
        writeData[7] = (byte) timeUnitUser.getWeight();
        writeData[8] = (byte) timeUnitUser.getAge();

        return writeData;
    }
}
