package com.app.cy.GsFit.main.health.activity;

import com.app.cy.GsFit.main.health.activity.base.BaseMeasureActivity;

import sdk.cywx.Sdk.manager.command.CYCommandManager;
import sdk.cywx.sdkData.data.watch.measure.CYMeasureResult;
import sdk.cywx.sdkData.data.watch.measure.CYMeasureType;
import sdk.cywx.sdkData.enums.CYHealthEnum;

/**
 * A measurement of one type run on the watch: start and stop it there, and show only its results.
 */
public abstract class WatchMeasureActivity extends BaseMeasureActivity {

    private final CYHealthEnum healthEnum;
    private final CYMeasureType measureType;
    private boolean measuring;
    private int max, min;

    protected WatchMeasureActivity(CYHealthEnum healthEnum) {
        this.healthEnum = healthEnum;
        this.measureType = new CYMeasureType(healthEnum);
    }

    /**
     * Shows a result of this screen's type.
     */
    protected abstract void showResult(CYMeasureResult measureResult);

    /**
     * Shows a whole-number result with the highest and lowest reading of this screen.
     */
    protected void showWithRange(int value) {
        max = max == 0 ? value : Math.max(max, value);
        min = min == 0 ? value : Math.min(min, value);
        tv_measure_value.setText(String.valueOf(value));
        tv_measure_value_top.setText(String.valueOf(max));
        tv_measure_value_bottom.setText(String.valueOf(min));
    }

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
        if (measureResult.getMeasureType() == healthEnum) {
            showResult(measureResult);
        }
    }
}
