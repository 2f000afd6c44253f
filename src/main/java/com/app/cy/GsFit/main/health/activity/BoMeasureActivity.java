package com.app.cy.GsFit.main.health.activity;

import sdk.cywx.sdkData.data.watch.measure.CYMeasureResult;
import sdk.cywx.sdkData.enums.CYHealthEnum;

/**
 * Blood oxygen measured on the watch, with the highest and lowest reading of this screen.
 */
public class BoMeasureActivity extends WatchMeasureActivity {

    public BoMeasureActivity() {
        super(CYHealthEnum.BO);
    }

    @Override
    protected void showResult(CYMeasureResult measureResult) {
        showWithRange(measureResult.getBo());
    }

    @Override
    protected int onMeasureType() {
        return 1;
    }
}
