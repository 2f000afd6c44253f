/*
 * Holds the device's real name as the device reports it.
 */
package sdk.cywx.sdkData.data.watch;

/**
 * 设备真实名称
 */
public class CYRealName extends CYBaseData {
    private String realName;//设备真实名称，含补齐的 0

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
