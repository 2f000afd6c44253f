/*
 * Turns a CYCamera into a one-byte payload chosen by its CYCameraEnum, using one shared instance.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.CYCamera;

/**
 * 拍照协议处理对象
 *
 */
class CameraPacker implements BaseWristbandPacker<CYCamera> {

    private static CameraPacker wristbandCameraPacker = new CameraPacker();

    private CameraPacker() {
    }

    public static CameraPacker getInstance() {
        return wristbandCameraPacker;
    }

    @Override
    public byte[] packWriteData(CYCamera wristbandCamera) {
        // A null enum throws NullPointerException from the switch. The default branch returns the
        // same 0x05 as UiLight.
        switch (wristbandCamera.getWristbandCameraEnum()) {
            case UiLight:
                return new byte[] {0x05};
            case StartUp:
                return new byte[] {0x04};
            case EndUp:
                return new byte[] {0x06};
            default:
                return new byte[] {0x05};
        }
    }
}
