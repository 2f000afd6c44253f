/*
 * Holds the raise-to-wake settings: a master enable, per-hand flags and brightFlag, each set and
 * read only through its accessors.
 */
package sdk.cywx.sdkData.data.watch;

/**
 * 抬腕亮屏
 */
public class CYBrightScreen extends CYBaseData {
    private boolean enable;
    private boolean leftFlag;//抬左手亮屏
    private boolean rightFlag;//抬右手亮屏
    /**
     * Has no comment of its own; the shown code only sets and reads it.
     */
    private boolean brightFlag;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isLeftFlag() {
        return leftFlag;
    }

    public void setLeftFlag(boolean leftFlag) {
        this.leftFlag = leftFlag;
    }

    public boolean isRightFlag() {
        return rightFlag;
    }

    public void setRightFlag(boolean rightFlag) {
        this.rightFlag = rightFlag;
    }

    public boolean isBrightFlag() {
        return brightFlag;
    }

    public void setBrightFlag(boolean brightFlag) {
        this.brightFlag = brightFlag;
    }
}
