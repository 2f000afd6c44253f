/*
 * Holds one screen-on duration, which is 15 unless setScreenLiveTime is called.
 */
package sdk.cywx.sdkData.data.watch;

public class CYScreenLive extends CYBaseData {
    private int screenLiveTime = 15;//亮屏时长

    public int getScreenLiveTime() {
        return screenLiveTime;
    }

    public void setScreenLiveTime(int screenLiveTime) {
        this.screenLiveTime = screenLiveTime;
    }
}
