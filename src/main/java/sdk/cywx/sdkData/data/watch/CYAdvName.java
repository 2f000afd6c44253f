/*
 * Carries one name string, advName, plus the command enum inherited from CYBaseData.
 */
package sdk.cywx.sdkData.data.watch;

public class CYAdvName extends CYBaseData {
    private String advName;

    public String getAdvName() {
        return advName;
    }

    public void setAdvName(String advName) {
        this.advName = advName;
    }
}
