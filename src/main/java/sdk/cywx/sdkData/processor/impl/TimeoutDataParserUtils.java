/*
 * Supplies extra data for command timeouts; codeTimeoutExtra ignores both arguments and returns
 * null.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.enums.CYCommandEnum;

public class TimeoutDataParserUtils {

    /**
     * 指定指令超时时的额外数据，目前不提供，始终返回 null
     */
    public static Object codeTimeoutExtra(CYCommandEnum codeEnum, byte[] requestOrigin){
        return null;
    }
}
