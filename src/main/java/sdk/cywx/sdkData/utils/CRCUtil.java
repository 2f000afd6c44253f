/*
 * Sums every byte as unsigned and keeps the low eight bits as a one-byte frame check; {0xFF, 0x02}
 * gives 0x01.
 */
package sdk.cywx.sdkData.utils;

/**
 * 单包校验
 */
public class CRCUtil {

    /**
     * 所有字节(无符号)之和的低8位；帧的最后一字节在计算时仍为 0
     */
    public static byte getCrc8(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        return (byte) (sum & 0xFF);
    }
}
