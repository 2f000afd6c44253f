/*
 * Three camera states: CameraPacker turns StartUp into 0x04, UiLight into 0x05 and EndUp into
 * 0x06.
 */
package sdk.cywx.sdkData.enums;

/**
 * 拍照
 *
 */
public enum CYCameraEnum {

    StartUp,
    UiLight,
    EndUp
    ;

}
