/*
 * Holds two weather flags, enable and unitC. Both are false until their setters run.
 */
package sdk.cywx.sdkData.data.watch;

public class CYWeatherSwitch extends CYBaseData {
    private boolean enable;
    private boolean unitC;//true 摄氏度

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isUnitC() {
        return unitC;
    }

    public void setUnitC(boolean unitC) {
        this.unitC = unitC;
    }

}
