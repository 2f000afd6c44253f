package com.app.cy.GsFit.main.health.activity;

import sdk.cywx.sdkData.data.watch.measure.CYMeasureResult;
import sdk.cywx.sdkData.enums.CYHealthEnum;

/**
 * Heart rate measured on the watch, with the highest and lowest reading of this screen.
 */
public class HrMeasureActivity extends WatchMeasureActivity {

    private int max, min;

    public HrMeasureActivity() {
        super(CYHealthEnum.HR);
    }

    @Override
    protected void showResult(CYMeasureResult measureResult) {
        int hr = measureResult.getHr();
        max = max == 0 ? hr : Math.max(max, hr);
        min = min == 0 ? hr : Math.min(min, hr);
        tv_measure_value.setText(String.valueOf(hr));
        tv_measure_value_top.setText(String.valueOf(max));
        tv_measure_value_bottom.setText(String.valueOf(min));
    }

    @Override
    protected int onMeasureType() {
        return 0;
    }
}
