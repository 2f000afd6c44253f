package com.app.cy.GsFit.main.health.activity;

import com.app.cy.GsFit.main.health.activity.base.BaseMeasureActivity;

import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.sdkData.data.watch.measure.CYMeasureResult;
import sdk.cywx.sdkData.data.watch.measure.CYMeasureType;
import sdk.cywx.sdkData.enums.CYHealthEnum;

/**
 * Blood pressure measured on the watch: high/low, and each apart below.
 */
public class BpMeasureActivity extends BaseMeasureActivity {

    private final CYMeasureType measureType = new CYMeasureType(CYHealthEnum.BP);
    private boolean measuring;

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
        if (measureResult.getMeasureType() != CYHealthEnum.BP) return;
        tv_measure_value.setText(measureResult.getBpH() + "/" + measureResult.getBpL());
        tv_measure_value_top.setText(String.valueOf(measureResult.getBpH()));
        tv_measure_value_bottom.setText(String.valueOf(measureResult.getBpL()));
    }

    @Override
    protected int onMeasureType() {
        return 2;
    }
}
