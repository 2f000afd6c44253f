/*
 * Holds one battery value read from the device.
 */
package sdk.cywx.sdkData.data.watch;

/**
 * 手环电量
 */
public class CYBattery extends CYBaseData {
    /**
     * Stored as given, with no range check.
     */
    private int battery;//电量百分比

    public CYBattery(int battery) {
        this.battery = battery;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    @Override
    public String toString() {
        return "CYBattery{" +
                "battery=" + battery +
                '}';
    }
}
