/*
 * Holds the on/off state of the watch's music control.
 */
package sdk.cywx.sdkData.data.watch;

/**
 * 音乐控制开关
 */
public class CYMusicSwitch extends CYBaseData {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
