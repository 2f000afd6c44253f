package com.app.cy.GsFit.main.health.activity;

import com.app.cy.GsFit.main.health.activity.base.BaseMeasureActivity;

import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.sdkData.data.watch.measure.CYMeasureResult;
import sdk.cywx.sdkData.data.watch.measure.CYMeasureType;
import sdk.cywx.sdkData.enums.CYHealthEnum;

/**
 * Blood oxygen measured on the watch, with the highest and lowest reading of this screen.
 */
public class BoMeasureActivity extends BaseMeasureActivity {

    private final CYMeasureType measureType = new CYMeasureType(CYHealthEnum.BO);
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
        if (measureResult.getMeasureType() != CYHealthEnum.BO) return;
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
