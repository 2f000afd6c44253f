/*
 * Holds one timed reading: a long time, a date string, four int values and one float tempValue,
 * each set independently. It does not extend CYBaseData, so it cannot go through the packer or
 * parser contracts by itself and travels inside CYTimingData's list.
 */
package sdk.cywx.sdkData.data.watch.timing;

/**
 * 历史定时一条数据
 *
 */
public class CYTimingPart {

    /**
     * time and date are separate fields, and nothing here derives one from the other, so whatever
     * fills a part must set both.
     */
    private long time;

    private String date;

    private int hrValue;

    private int boValue;

    private int bpHValue;

    private int bpLValue;

    /**
     * The only float field: it defaults to 0.0 when unset, while the others default to 0.
     */
    private float tempValue;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getHrValue() {
        return hrValue;
    }

    public void setHrValue(int hrValue) {
        this.hrValue = hrValue;
    }

    public int getBoValue() {
        return boValue;
    }

    public void setBoValue(int boValue) {
        this.boValue = boValue;
    }

    public int getBpHValue() {
        return bpHValue;
    }

    public void setBpHValue(int bpHValue) {
        this.bpHValue = bpHValue;
    }

    public int getBpLValue() {
        return bpLValue;
    }

    public void setBpLValue(int bpLValue) {
        this.bpLValue = bpLValue;
    }

    public float getTempValue() {
        return tempValue;
    }

    public void setTempValue(float tempValue) {
        this.tempValue = tempValue;
    }

    @Override
    public String toString() {
        return "CYTimingPart{" +
                "time=" + time +
                ", date='" + date + '\'' +
                ", hrValue=" + hrValue +
                ", boValue=" + boValue +
                ", bpHValue=" + bpHValue +
                ", bpLValue=" + bpLValue +
                ", tempValue=" + tempValue +
                '}';
    }
}
