/*
 * Carries one answer of timed readings: which CYHealthEnum kind it holds, the date it covers and
 * the CYTimingPart entries that came back.
 */
package sdk.cywx.sdkData.data.watch.timing;

import java.util.List;

import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.enums.CYHealthEnum;

public class CYTimingData extends CYBaseData {

    private CYHealthEnum wristbandHealthEnum;

    private String date;

    /**
     * Has no initializer, so it stays null until setWristbandTimingParts is called; check for null
     * before iterating.
     */
    private List<CYTimingPart> wristbandTimingParts;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<CYTimingPart> getWristbandTimingParts() {
        return wristbandTimingParts;
    }

    public void setWristbandTimingParts(List<CYTimingPart> wristbandTimingParts) {
        this.wristbandTimingParts = wristbandTimingParts;
    }

    public CYHealthEnum getWristbandHealthEnum() {
        return wristbandHealthEnum;
    }

    public void setWristbandHealthEnum(CYHealthEnum wristbandHealthEnum) {
        this.wristbandHealthEnum = wristbandHealthEnum;
    }
}
