/*
 * Reads a fixed 15-byte name field from bytes 1 to 15 of a reply into a CYRealName, skipping byte
 * 0.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYRealName;

class RealNamePaser implements BaseWristbandParser<CYRealName> {
    private static RealNamePaser realNamePaserProcess=new RealNamePaser();
    private RealNamePaser(){

    }
    public static RealNamePaser getInstance(){
        return realNamePaserProcess;
    }

    @Override
    public CYRealName parserReadData(byte[] mBuffer) {
        CYRealName realName=new CYRealName();
        byte[] buffs=new byte[15];
        System.arraycopy(mBuffer,1,buffs,0,buffs.length);
        // The bytes are decoded with the platform default charset and not trimmed, so zero padding
        // stays in the string as NUL characters.
        String realNameString=new String(buffs);
        realName.setRealName(realNameString);
        return realName;
    }
}
