package com.app.cy.GsFit.main.health.activity;

import sdk.cywx.sdkData.data.watch.measure.CYMeasureResult;
import sdk.cywx.sdkData.enums.CYHealthEnum;

/**
 * Blood oxygen measured on the watch, with the highest and lowest reading of this screen.
 */
public class BoMeasureActivity extends WatchMeasureActivity {

    private int max, min;

    public BoMeasureActivity() {
        super(CYHealthEnum.BO);
    }

    @Override
    protected void showResult(CYMeasureResult measureResult) {
        int bo = measureResult.getBo();
        max = max == 0 ? bo : Math.max(max, bo);
        min = min == 0 ? bo : Math.min(min, bo);
        tv_measure_value.setText(String.valueOf(bo));
        tv_measure_value_top.setText(String.valueOf(max));
        tv_measure_value_bottom.setText(String.valueOf(min));
    }

    @Override
    protected int onMeasureType() {
        return 1;
    }
}
