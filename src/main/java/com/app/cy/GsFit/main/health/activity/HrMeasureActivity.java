package com.app.cy.GsFit.main.health.activity;

import com.app.cy.GsFit.main.health.activity.base.BaseMeasureActivity;

import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.sdkData.data.watch.measure.CYMeasureResult;
import sdk.cywx.sdkData.data.watch.measure.CYMeasureType;
import sdk.cywx.sdkData.enums.CYHealthEnum;

/**
 * Heart rate measured on the watch, with the highest and lowest reading of this screen.
 */
public class HrMeasureActivity extends BaseMeasureActivity {

    private final CYMeasureType measureType = new CYMeasureType(CYHealthEnum.HR);
    private boolean measuring;
    private int max, min;

    @Override
    protected void onStartMeasure() {
        measuring = true;
        CYCommandManager.startMeasure(measureType);
    }

    @Override
    protected void onStopMeasure() {
        // also called from onDestroy: a stop is only sent after a start
        if (!measuring) return;
        measuring = false;
        CYCommandManager.stopMeasure(measureType);
    }

    @Override
    protected void onGetMeasureResult(CYMeasureResult measureResult) {
        if (measureResult.getMeasureType() != CYHealthEnum.HR) return;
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
