package com.app.cy.GsFit.main.health.activity;

import sdk.cywx.sdkData.data.watch.measure.CYMeasureResult;
import sdk.cywx.sdkData.enums.CYHealthEnum;

/**
 * Heart rate measured on the watch, with the highest and lowest reading of this screen.
 */
public class HrMeasureActivity extends WatchMeasureActivity {

    public HrMeasureActivity() {
        super(CYHealthEnum.HR);
    }

    @Override
    protected void showResult(CYMeasureResult measureResult) {
        showWithRange(measureResult.getHr());
    }

    @Override
    protected int onMeasureType() {
        return 0;
    }
}
