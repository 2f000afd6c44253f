/*
 * Reads and writes the music-control switch. The parser takes the flag from byte 1 of a reply, and
 * the packer emits a single command byte.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYMusicSwitch;
import sdk.cywx.sdkData.utils.BtDataUtil;

class MusicSwitchWorker implements BaseWristbandParser<CYMusicSwitch>, BaseWristbandPacker<CYMusicSwitch> {
    private static MusicSwitchWorker musicSwitchWorkerProcess = new MusicSwitchWorker();

    private MusicSwitchWorker() {

    }

    public static MusicSwitchWorker getInstance() {
        return musicSwitchWorkerProcess;
    }

    @Override
    public CYMusicSwitch parserReadData(byte[] mBuffer) {
        CYMusicSwitch cyMusicSwitch = new CYMusicSwitch();
        int offset = 1;
        // Byte 0 is skipped; only a value of 1 counts as on.
        int isEnable = BtDataUtil.byte2IntLR(mBuffer[offset]);
        cyMusicSwitch.setEnable(isEnable == 1);

        return cyMusicSwitch;
    }

    @Override
    public byte[] packWriteData(CYMusicSwitch object) {

        byte[] writeBuffer = new byte[1];
        // Off is sent as 0x02, not 0. If the device echoes 2 back, the parser still maps it to
        // false, since only 1 counts as on.
        byte writeCommond = (byte) (object.isEnable() ? 0x01 : 0x02);
        writeBuffer[0] = writeCommond;
        return writeBuffer;
    }

}
