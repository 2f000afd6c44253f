/*
 * Holds the capability flags and values reported for a device: platform, dial support, sleep,
 * blood pressure, blood oxygen, temperature, distance mode, custom dial and screen width. Every
 * value stays at its default until a setter runs: 0 for devicePlatform, false for the boolean
 * flags except distance, and 360 for deviceResolution. toString writes all nine fields in
 * declaration order, which is useful for logging a full capability set.
 */
package sdk.cywx.sdkData.data.watch;

public class CYFunction extends CYBaseData {
    private int devicePlatform;//获取手环平台
    private boolean dial;//表盘设置功能（具体的界面显示以及表盘数量需要APP根据UI去做）
    private boolean sleep;
    private boolean bp;//血压
    private boolean bo;//血氧
    private boolean temp;//温度
    /**
     * The only flag that defaults to true, so a device whose report never calls setDistance is
     * treated as having distance enabled.
     */
    private boolean distance = true;//方式，用于计算距离的
    private boolean customDial = false;//自定义表盘
    /**
     * Used as the width whenever no resolution has been set; setDeviceResolution does not check
     * the range.
     */
    private int deviceResolution = 360;//设备分辨率 宽度

    public boolean isSleep() {
        return sleep;
    }

    public void setSleep(boolean sleep) {
        this.sleep = sleep;
    }

    public boolean isBp() {
        return bp;
    }

    public void setBp(boolean bp) {
        this.bp = bp;
    }

    public boolean isBo() {
        return bo;
    }

    public void setBo(boolean bo) {
        this.bo = bo;
    }

    public boolean isTemp() {
        return temp;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    public boolean isDial() {
        return dial;
    }

    public void setDial(boolean dial) {
        this.dial = dial;
    }

    public int getDevicePlatform() {
        return devicePlatform;
    }

    public void setDevicePlatform(int devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    public boolean isDistance() {
        return distance;
    }

    public void setDistance(boolean distance) {
        this.distance = distance;
    }

    public boolean isCustomDial() {
        return customDial;
    }

    public void setCustomDial(boolean customDial) {
        this.customDial = customDial;
    }

    public int getDeviceResolution() {
        return deviceResolution;
    }

    public void setDeviceResolution(int deviceResolution) {
        this.deviceResolution = deviceResolution;
    }

    @Override
    public String toString() {
        return "CYFunction{" +
                "devicePlatform=" + devicePlatform +
                ", dial=" + dial +
                ", sleep=" + sleep +
                ", bp=" + bp +
                ", bo=" + bo +
                ", temp=" + temp +
                ", distance=" + distance +
                ", customDial=" + customDial +
                ", deviceResolution=" + deviceResolution +
                '}';
    }
}
