/*
 * Holds the firmware version string reported by the device.
 */
package sdk.cywx.sdkData.data.watch;

/**
 * 固件版本
 */
public class CYFirmware extends CYBaseData {
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
