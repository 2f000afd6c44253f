/*
 * Weather kinds, each with an explicit type code from 0 to 6 returned by getType, so reordering
 * the constants does not change the codes.
 */
package sdk.cywx.sdkData.enums;

public enum CYWeatherEnum {

    Unknown(0),

    Clear(1),

    Cloudy(2),

    Rain(3),

    Snow(4),

    Smog(5),

    Thunder(6)
    ;

    private int type;

    CYWeatherEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
