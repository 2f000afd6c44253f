/*
 * Decodes a device capability reply into a CYFunction, leaving byte 0 unread: byte 1 is the
 * platform, the low six bits of byte 2 are feature flags, and bytes 3 and 4, when present, give
 * the custom-dial flag and the resolution. One eagerly created instance is shared through
 * getInstance.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYFunction;
import sdk.cywx.sdkData.utils.BtDataUtil;

class FunctionParser implements BaseWristbandParser<CYFunction> {
    private static FunctionParser functionParserProcess = new FunctionParser();

    private FunctionParser() {

    }

    public static FunctionParser getInstance() {
        return functionParserProcess;
    }

    @Override
    public CYFunction parserReadData(byte[] mBuffer) {
        CYFunction function = new CYFunction();
        int devicePlatform = BtDataUtil.byte2IntLR(mBuffer[1]);
        function.setDevicePlatform(devicePlatform);
        int firstFunction = BtDataUtil.byte2IntLR(mBuffer[2]);
        // Each flag is one bit of byte 2. For example, 0x2D has bits 0x01, 0x04, 0x08 and 0x20
        // set, so dial, bp, bo and distance are true and sleep and temp are false.
        function.setDial((firstFunction & 0x01)==0x01);
        function.setSleep((firstFunction & 0x02)==0x02);
        function.setBp((firstFunction & 0x04)==0x04);
        function.setBo((firstFunction & 0x08)==0x08);
        function.setTemp((firstFunction & 0x10)==0x10);
        function.setDistance((firstFunction & 0x20)==0x20);
        // Bytes 3 and 4 are read inside the try so a shorter reply still yields the fields above.
        // An index past the end is caught and printed, and every setter after the failing read is
        // skipped. A 4-byte buffer therefore sets customDial but not the resolution.
        try {
            int secondFunction = BtDataUtil.byte2IntLR(mBuffer[3]);
            function.setCustomDial((secondFunction & 0x01)==0x01);
            int deviceResolution = BtDataUtil.byte2IntLR(mBuffer[4]);
            function.setDeviceResolution(deviceResolution);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return function;
    }
}
