/*
 * Wraps one CYLangEnum language choice, set only by the constructor, together with the command
 * enum inherited from CYBaseData.
 */
package sdk.cywx.sdkData.data.watch;

import sdk.cywx.sdkData.enums.CYLangEnum;

/**
 * @Describe 语言
 */

public class CYLang extends CYBaseData {
    private CYLangEnum wristbandLangEnum;

    public CYLang(CYLangEnum wristbandLangEnum) {
        this.wristbandLangEnum = wristbandLangEnum;
    }

    public CYLangEnum getWristbandLangEnum() {
        return wristbandLangEnum;
    }
}
