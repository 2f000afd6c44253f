/*
 * Converts the bright-screen setting between CYBrightScreen and bytes through one shared instance.
 * Parsing reads an enable byte and a flag bitmask from fixed offsets. Packing writes the same two
 * values as a two-byte payload.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYBrightScreen;
import sdk.cywx.sdkData.utils.BtDataUtil;

/**
 * 亮屏处理
 *
 */
class BrightScreenWorker implements BaseWristbandParser<CYBrightScreen>, BaseWristbandPacker<CYBrightScreen> {

    private static BrightScreenWorker btBrightScreenWorker = new BrightScreenWorker();

    private BrightScreenWorker() {
    }

    public static BrightScreenWorker getInstance() {
        return btBrightScreenWorker;
    }

    @Override
    public CYBrightScreen parserReadData(byte[] rawData) {
        CYBrightScreen btBrightScreen = new CYBrightScreen();

        // Only a value of exactly 1 reads as enabled; any other value, including 2, reads as off.
        btBrightScreen.setEnable(BtDataUtil.byte2IntLR(rawData[2]) == 1);

        // Bit 0 is left, bit 1 is right and bit 2 is bright; for example, 5 sets left and bright
        // and leaves right off.
        int allFlags = BtDataUtil.byte2IntLR(rawData[3]);

        btBrightScreen.setLeftFlag((allFlags & 1) == 1);
        btBrightScreen.setRightFlag((allFlags & 2) == 2);
        btBrightScreen.setBrightFlag((allFlags & 4) == 4);

        return btBrightScreen;
    }

    @Override
    public byte[] packWriteData(CYBrightScreen btBrightScreen) {

        byte[] wData = new byte[2];

        // Off is sent as 2, not 0, while the parser reads anything but 1 as off.
        int enableInt = btBrightScreen.isEnable() ? 1 : 2;

        wData[0] = (byte) enableInt;

        int allFlags = 0;

        if (btBrightScreen.isLeftFlag()) {
            allFlags = 1;
        }

        if (btBrightScreen.isRightFlag()) {
            allFlags = allFlags | 2;
        }

        if (btBrightScreen.isBrightFlag()) {
            allFlags = allFlags | 4;
        }

        wData[1] = (byte) allFlags;

        return wData;
    }
}
