/*
 * Decodes a daily totals response into a CYStepTotal: bytes 4 to 6 give year, month and day, and
 * three four-byte fields from byte 7 give steps, distance and calories. Holds no state between
 * calls.
 */
package sdk.cywx.sdkData.processor.impl;

import sdk.cywx.sdkData.data.watch.step.CYStepTotal;
import sdk.cywx.sdkData.utils.BtDataUtil;

/**
 * 计步总数解析
 */
class StepTotalParser implements BaseWristbandParser<CYStepTotal>{
    private static StepTotalParser instance = new StepTotalParser();
    private StepTotalParser(){}

    public static StepTotalParser getInstance(){
        return instance;
    }

    @Override
    public CYStepTotal parserReadData(byte[] responseOrigin) {

        CYStepTotal stepTotal = new CYStepTotal();
        // The year byte is stored as read, unlike StepDetailParser, which adds 2000 after BCD
        // decoding.
        int year = BtDataUtil.byte2IntLR(responseOrigin[4]);
        int month = BtDataUtil.byte2IntLR(responseOrigin[5]);
        int day = BtDataUtil.byte2IntLR(responseOrigin[6]);

        // The fields sit back to back at 7-10, 11-14 and 15-18, so the response needs at least 19
        // bytes.
        int stepTotal_ = BtDataUtil.byte2IntLR(responseOrigin[7], responseOrigin[8], responseOrigin[9], responseOrigin[10]);

        int distanceTotal = BtDataUtil.byte2IntLR(responseOrigin[11], responseOrigin[12], responseOrigin[13], responseOrigin[14]);

        int calorieTotal = BtDataUtil.byte2IntLR(responseOrigin[15], responseOrigin[16], responseOrigin[17], responseOrigin[18]);
        stepTotal.setYear(year);
        stepTotal.setMonth(month);
        stepTotal.setDay(day);
        stepTotal.setStepTotal(stepTotal_);
        stepTotal.setDistanceTotal(distanceTotal);
        stepTotal.setCalorieTotal(calorieTotal);
        return stepTotal;
    }
}
