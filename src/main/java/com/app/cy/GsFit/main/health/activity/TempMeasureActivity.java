package com.app.cy.GsFit.main.health.activity;

import com.app.cy.GsFit.sp.SharedPrefereceTempSwitch;
import com.app.cy.GsFit.sp.bean.WeatherSwitcnBean;

import java.util.Locale;

import sdk.cywx.sdkData.data.watch.measure.CYMeasureResult;
import sdk.cywx.sdkData.enums.CYHealthEnum;

/**
 * Body temperature measured on the watch, in the unit of the temperature switch, with the highest
 * and lowest reading of this screen.
 */
public class TempMeasureActivity extends WatchMeasureActivity {

    private float max, min;

    /**
     * A temperature in °C as shown: one decimal, in °F when the user picked Fahrenheit.
     */
    public static String showTemp(float celsius) {
        WeatherSwitcnBean bean = SharedPrefereceTempSwitch.read();
        boolean unitC = bean == null || bean.isUnitC();
        return String.format(Locale.US, "%.1f", unitC ? celsius : celsius * 1.8f + 32);
    }

    public TempMeasureActivity() {
        super(CYHealthEnum.TEMP);
    }

    @Override
    protected void showResult(CYMeasureResult measureResult) {
        float temp = measureResult.getTemp();
        max = max == 0 ? temp : Math.max(max, temp);
        min = min == 0 ? temp : Math.min(min, temp);
        tv_measure_value.setText(showTemp(temp));
        tv_measure_value_top.setText(showTemp(max));
        tv_measure_value_bottom.setText(showTemp(min));
    }

    @Override
    protected int onMeasureType() {
        return 3;
    }
}
