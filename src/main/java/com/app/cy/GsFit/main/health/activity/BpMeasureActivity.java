/*
 * Blood pressure screen: hands the BP type to the shared watch measurement flow and fills the
 * three value fields from each result.
 */
package com.app.cy.GsFit.main.health.activity;

import sdk.cywx.sdkData.data.watch.measure.CYMeasureResult;
import sdk.cywx.sdkData.enums.CYHealthEnum;

/**
 * Blood pressure measured on the watch: high/low, and each apart below.
 */
public class BpMeasureActivity extends WatchMeasureActivity {

    public BpMeasureActivity() {
        super(CYHealthEnum.BP);
    }

    @Override
    protected void showResult(CYMeasureResult measureResult) {
        // The top field shows the high value and the bottom the low, so 120 and 80 give "120/80".
        tv_measure_value.setText(measureResult.getBpH() + "/" + measureResult.getBpL());
        tv_measure_value_top.setText(String.valueOf(measureResult.getBpH()));
        tv_measure_value_bottom.setText(String.valueOf(measureResult.getBpL()));
    }

    @Override
    protected int onMeasureType() {
        return 2;
    }
}
