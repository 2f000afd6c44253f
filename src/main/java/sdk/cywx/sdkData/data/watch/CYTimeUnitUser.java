/*
 * Holds the time format, unit system, blood-pressure baselines, heart-rate limit and user profile
 * sent together as one setting. Unset fields keep their defaults: 12-hour time, metric units, MAN,
 * height 170, weight 65 and age 30, while baseBPH, baseBPL and hrLim are 0. No setter checks a
 * range or rejects null.
 */
package sdk.cywx.sdkData.data.watch;

import sdk.cywx.sdkData.enums.CYSex;

/**
 * @Describe   24小时制、公英制与用户信息设置
 */

public class CYTimeUnitUser extends CYBaseData {
    private boolean time24 = false;//true 24小时   false 12小时
    /**
     * false selects the non-metric unit system.
     */
    private boolean unitCN = true;//true 公制
    private int baseBPH;//设置血压的高压
    private int baseBPL;//设置血压的低压
    private int hrLim;//心率上限
    /**
     * setSex accepts null, so a null sex is possible only when a caller passes null explicitly.
     */
    private CYSex sex = CYSex.MAN;
    /**
     * Used unchanged whenever the caller never supplies a profile value, so a new instance always
     * describes a 170/65/30 user.
     */
    private int height = 170;
    private int weight = 65;
    private int age = 30;

    public boolean isTime24() {
        return time24;
    }

    public void setTime24(boolean time24) {
        this.time24 = time24;
    }

    public boolean isUnitCN() {
        return unitCN;
    }

    public void setUnitCN(boolean unitCN) {
        this.unitCN = unitCN;
    }

    public int getBaseBPH() {
        return baseBPH;
    }

    public void setBaseBPH(int baseBPH) {
        this.baseBPH = baseBPH;
    }

    public int getBaseBPL() {
        return baseBPL;
    }

    public void setBaseBPL(int baseBPL) {
        this.baseBPL = baseBPL;
    }

    public int getHrLim() {
        return hrLim;
    }

    public void setHrLim(int hrLim) {
        this.hrLim = hrLim;
    }

    public CYSex getSex() {
        return sex;
    }

    public void setSex(CYSex sex) {
        this.sex = sex;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
