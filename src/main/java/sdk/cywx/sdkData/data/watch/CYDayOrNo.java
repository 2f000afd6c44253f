/*
 * Carries a request parameter in one of three shapes, each chosen by a constructor: a day count or
 * number alone, a number with a start–end range, or a dial number alone. Fields that a constructor
 * leaves untouched keep their defaults. For example, new CYDayOrNo(3) has startIndex 0, endIndex
 * 150 and dialNumber null.
 */
package sdk.cywx.sdkData.data.watch;

/**
 * @Describe   获取前几天历史数据或者同步某包第start---end条数据
 */

public class CYDayOrNo extends CYBaseData {
    private int dayBeforeOrNumber;//获取前几天历史数据或者同步某包第start---end条数据
    public int startIndex;//同步某包开始条
    /**
     * 150 applies to both single-argument constructors; only the three-argument constructor or
     * setEndIndex replaces it.
     */
    private int endIndex = 150;//同步某包结束条
    /**
     * Public and without a setter, so it is assigned either by the String constructor or directly.
     */
    public String dialNumber;//表盘号

    public CYDayOrNo(int dayBeforeOrNumber) {
        this.dayBeforeOrNumber = dayBeforeOrNumber;
    }

    public CYDayOrNo(int dayBeforeOrNumber, int startIndex, int endIndex) {
        this.dayBeforeOrNumber = dayBeforeOrNumber;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public CYDayOrNo(String dialNumber) {
        this.dialNumber = dialNumber;
    }

    public int getDayBeforeOrNumber() {
        return dayBeforeOrNumber;
    }

    public void setDayBeforeOrNumber(int dayBeforeOrNumber) {
        this.dayBeforeOrNumber = dayBeforeOrNumber;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public String getDialNumber() {
        return dialNumber;
    }

}
