/*
 * Holds one reading sent back after a measurement starts. It carries the health measurement kind,
 * heart rate, two blood pressure values, blood oxygen, temperature and a validity flag. All values
 * are stored and read back as given. Nothing here checks that only the fields matching measureType
 * are filled, so unrelated fields keep their defaults of 0.
 */
package sdk.cywx.sdkData.data.watch.measure;

import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.enums.CYHealthEnum;

/**
 * 开始测量后返回的数据
 */
public class CYMeasureResult extends CYBaseData {
    /**
     * 测量类型
     */
    private CYHealthEnum measureType;
    /**
     * 心率
     */
    private int hr;
    /**
     * 高压
     */
    private int bpH;
    /**
     * 低压
     */
    private int bpL;
    /**
     * 血氧
     */
    private int bo;
    /**
     * 温度
     */
    private float temp;
    /**
     * 是否有效数据（只有测量到了对的数才是 true）
     */
    private boolean isRightData;

    /**
     * Null until set; toString then prints measureType=null.
     */
    public CYHealthEnum getMeasureType() {
        return measureType;
    }

    public void setMeasureType(CYHealthEnum measureType) {
        this.measureType = measureType;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getBpH() {
        return bpH;
    }

    public void setBpH(int bpH) {
        this.bpH = bpH;
    }

    public int getBpL() {
        return bpL;
    }

    public void setBpL(int bpL) {
        this.bpL = bpL;
    }

    public int getBo() {
        return bo;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }

    /**
     * temp is the only float field. For example, 36.5f prints as temp=36.5 in toString.
     */
    public float getTemp() {
        return temp;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    /**
     * Defaults to false, so a result whose flag was never set counts as not valid. The int
     * readings likewise default to 0.
     */
    public boolean isRightData() {
        return isRightData;
    }

    /**
     * The setter is named setRightData while the field keeps its is prefix. Together with
     * isRightData, this forms a bean property called rightData.
     */
    public void setRightData(boolean rightData) {
        this.isRightData = rightData;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("CYMeasureResult{");
        sb.append("measureType=").append(measureType);
        sb.append(", hr=").append(hr);
        sb.append(", bpH=").append(bpH);
        sb.append(", bpL=").append(bpL);
        sb.append(", bo=").append(bo);
        sb.append(", temp=").append(temp);
        sb.append(", isRightData=").append(isRightData);
        sb.append('}');
        return sb.toString();
    }
}
