/*
 * Base of the watch data classes: it is Serializable and records which CYCommandEnum a payload
 * belongs to. That enum stays null until setWristbandCommandEnum is called.
 */
package sdk.cywx.sdkData.data.watch;

import java.io.Serializable;

import sdk.cywx.sdkData.enums.CYCommandEnum;

/**
 * @Describe  数据的基类
 */

public class CYBaseData  implements Serializable {
    public CYCommandEnum getWristbandCommandEnum() {
        return wristbandCommandEnum;
    }

    public void setWristbandCommandEnum(CYCommandEnum wristbandCommandEnum) {
        this.wristbandCommandEnum = wristbandCommandEnum;
    }

    private CYCommandEnum wristbandCommandEnum;
}
