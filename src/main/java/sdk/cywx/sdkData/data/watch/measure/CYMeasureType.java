/*
 * Wraps a single CYHealthEnum value that names which measurement to take, as a CYBaseData payload.
 */
package sdk.cywx.sdkData.data.watch.measure;

import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.enums.CYHealthEnum;

/**
 * 测量类型
 */
public class CYMeasureType extends CYBaseData {
    /**
     * 测量类型
     */
    private CYHealthEnum wristbandMeasureEnum;

    /**
     * The no-arg constructor leaves the enum null until setWristbandMeasureEnum is called.
     */
    public CYMeasureType() {
    }

    public CYMeasureType(CYHealthEnum wristbandMeasureEnum) {
        this.wristbandMeasureEnum = wristbandMeasureEnum;
    }

    public CYHealthEnum getWristbandMeasureEnum() {
        return wristbandMeasureEnum;
    }

    public void setWristbandMeasureEnum(CYHealthEnum wristbandMeasureEnum) {
        this.wristbandMeasureEnum = wristbandMeasureEnum;
    }
}
