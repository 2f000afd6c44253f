/*
 * Carries the settings for a custom watch face. They are whether the background changes, whether
 * the default background is used, a built-in theme, the time color, and where and whether the time
 * is shown at the top and bottom. It is a plain holder on CYBaseData: each value is stored as
 * given, and toString lists them all for logging.
 */
package sdk.cywx.sdkData.data.watch.dial;

import sdk.cywx.sdkData.data.watch.CYBaseData;

public class CYCustomDial extends CYBaseData {
    /**
     * 是否更改背景图片（是否是新的背景）
     */
    private boolean isChangeBg = false;
    /**
     * 是否使用默认的背景图
     */
    private boolean isUseDefaultBg;
    /**
     * 手表内置的主题
     */
    private int theme;
    /**
     * 时间的色值（R,G,B）
     */
    private int color;
    /**
     * 时间位置（目前只需要知道0头部和1底部）
     */
    private int timePosition;
    /**
     * 顶部是否显示时间
     */
    private int timeTop;
    /**
     * 底部是否显示时间
     */
    private int timeBottom;

    /**
     * Only isChangeBg has an explicit default of false. isUseDefaultBg is also false until set,
     * because boolean fields start false.
     */
    public boolean isChangeBg() {
        return isChangeBg;
    }

    /**
     * The setter is named setChangeBg while the field keeps its is prefix. JavaBeans introspection
     * therefore sees the property as changeBg through the isChangeBg/setChangeBg pair.
     */
    public void setChangeBg(boolean changeBg) {
        isChangeBg = changeBg;
    }

    public boolean isUseDefaultBg() {
        return isUseDefaultBg;
    }

    public void setUseDefaultBg(boolean useDefaultBg) {
        isUseDefaultBg = useDefaultBg;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public int getColor() {
        return color;
    }

    /**
     * The color is held as one int and is not split into components here.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public int getTimePosition() {
        return timePosition;
    }

    public void setTimePosition(int timePosition) {
        this.timePosition = timePosition;
    }

    /**
     * timeTop and timeBottom are ints, not booleans, and are stored as given. Nothing here ties
     * them to timePosition, so callers must keep the three consistent themselves.
     */
    public int getTimeTop() {
        return timeTop;
    }

    public void setTimeTop(int timeTop) {
        this.timeTop = timeTop;
    }

    public int getTimeBottom() {
        return timeBottom;
    }

    public void setTimeBottom(int timeBottom) {
        this.timeBottom = timeBottom;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("CYCustomDial{");
        sb.append("isChangeBg=").append(isChangeBg);
        sb.append(", isUseDefaultBg=").append(isUseDefaultBg);
        sb.append(", theme=").append(theme);
        sb.append(", color=").append(color);
        sb.append(", timePosition=").append(timePosition);
        sb.append(", timeTop=").append(timeTop);
        sb.append(", timeBottom=").append(timeBottom);
        sb.append('}');
        return sb.toString();
    }
}
