/*
 * Reads and writes the screen-on time as one byte. The packer sends it as the only byte, and the
 * parser reads it from byte 2 of a reply, skipping bytes 0 and 1.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYScreenLive;
import sdk.cywx.sdkData.utils.BtDataUtil;

class ScreenOffWorker implements BaseWristbandPacker<CYScreenLive>,BaseWristbandParser<CYScreenLive> {
    private static ScreenOffWorker instance=new ScreenOffWorker();
    private ScreenOffWorker(){

    }
    public static ScreenOffWorker getInstance(){
        return instance;
    }

    @Override
    public byte[] packWriteData(CYScreenLive object) {

        byte[] buf = new byte[1];
        // The narrowing keeps the low eight bits, so values above 255 wrap; for example, 256 is
        // sent as 0.
        buf[0] = (byte) object.getScreenLiveTime();
        return buf;
    }


    @Override
    public CYScreenLive parserReadData(byte[] mBuffer) {
        CYScreenLive screenLive=new CYScreenLive();
        int offset=2;
        int screenLiveTime=BtDataUtil.byte2IntLR(mBuffer[offset]);
        screenLive.setScreenLiveTime(screenLiveTime);
        return screenLive;
    }
}
