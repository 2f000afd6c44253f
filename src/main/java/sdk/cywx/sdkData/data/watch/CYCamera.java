/*
 * Wraps one CYCameraEnum fixed by the constructor with no setter, so a different camera value
 * needs a new instance.
 */
package sdk.cywx.sdkData.data.watch;

import sdk.cywx.sdkData.enums.CYCameraEnum;

/**
 * @Describe  照相
 */

public class CYCamera extends CYBaseData {
    private CYCameraEnum wristbandCameraEnum;

    public CYCamera(CYCameraEnum wristbandCameraEnum) {
        this.wristbandCameraEnum = wristbandCameraEnum;
    }

    public CYCameraEnum getWristbandCameraEnum() {
        return wristbandCameraEnum;
    }
}
