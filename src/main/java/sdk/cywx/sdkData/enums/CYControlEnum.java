/*
 * Ten control actions covering music, volume, finding the phone, the camera and ending a call; the
 * constants carry no values.
 */
package sdk.cywx.sdkData.enums;

/**
 * 设备控制枚举
 */
public enum CYControlEnum {
    CtrMusicNext,
    CtrMusicStartPause,
    CtrMusicPrevious,
    CtrVolumeAdd,
    CtrVolumeCut,
    CtrFindPhone,
    CtrStartCamera,
    CtrTakePhoto,
    CtrEndCamera,
    CtrEndCall
    ;
}
