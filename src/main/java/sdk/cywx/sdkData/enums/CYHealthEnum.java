/*
 * Four reading kinds, used by CYTimingReq and CYTimingData to say which kind is requested or
 * returned.
 */
package sdk.cywx.sdkData.enums;

public enum CYHealthEnum {

    HR,
    BP,
    BO,
    TEMP
}
