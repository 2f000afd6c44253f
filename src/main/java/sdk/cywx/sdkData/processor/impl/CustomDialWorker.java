/*
 * Converts custom dial settings between CYCustomDial and bytes through a shared instance. The
 * parser reads seven values from rawData[2] to rawData[8], and the packer writes the same seven,
 * in the same order, to indices 0 to 6.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.dial.CYCustomDial;
import sdk.cywx.sdkData.utils.BtDataUtil;

/**
 * 自定义表盘处理
 *
 */
class CustomDialWorker implements BaseWristbandParser<CYCustomDial>, BaseWristbandPacker<CYCustomDial> {

    private static CustomDialWorker wristbandCustomDialWorker = new CustomDialWorker();

    private CustomDialWorker() {
    }

    public static CustomDialWorker getInstance() {
        return wristbandCustomDialWorker;
    }

    @Override
    public CYCustomDial parserReadData(byte[] rawData) {
        CYCustomDial wristbandCustomDial = new CYCustomDial();

        // The two flags are true only for exactly 1, and rawData needs at least 9 bytes.
        wristbandCustomDial.setChangeBg(BtDataUtil.byte2IntLR(rawData[2]) == 1);
        wristbandCustomDial.setUseDefaultBg(BtDataUtil.byte2IntLR(rawData[3]) == 1);
        wristbandCustomDial.setTheme(BtDataUtil.byte2IntLR(rawData[4]));
        wristbandCustomDial.setColor(BtDataUtil.byte2IntLR(rawData[5]));
        wristbandCustomDial.setTimePosition(BtDataUtil.byte2IntLR(rawData[6]));
        wristbandCustomDial.setTimeTop(BtDataUtil.byte2IntLR(rawData[7]));
        wristbandCustomDial.setTimeBottom(BtDataUtil.byte2IntLR(rawData[8]));

        return wristbandCustomDial;
    }

    @Override
    public byte[] packWriteData(CYCustomDial wristbandCustomDial) {
        byte[] wData = new byte[7];

        wData[0] = (byte) (wristbandCustomDial.isChangeBg() ? 1 : 0);
        wData[1] = (byte) (wristbandCustomDial.isUseDefaultBg() ? 1 : 0);
        // Each int field is cut to its low 8 bits, so 300 is sent as 44; a value must fit in one
        // byte to be sent unchanged.
        wData[2] = (byte) wristbandCustomDial.getTheme();
        wData[3] = (byte) wristbandCustomDial.getColor();
        wData[4] = (byte) wristbandCustomDial.getTimePosition();
        wData[5] = (byte) wristbandCustomDial.getTimeTop();
        wData[6] = (byte) wristbandCustomDial.getTimeBottom();

        return wData;
    }
}
