/*
 * Shows the device unit settings screen, where the user picks the time format (12 or 24 hour), the
 * temperature unit and the distance unit. initView loads two stored beans, or fresh defaults when
 * nothing is stored, and fills the three labels from them. Tapping a row opens a
 * SinglePickerDialog. Its onSelect callback updates the label and the bean, then sends the whole
 * bean to the device through CYCommandManager and saves it to shared preferences. Time format and
 * distance live in one bean and share setUnitTime, while temperature has its own bean and setTemp.
 */
package com.app.cy.GsFit.main.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.sp.SharedPrefereceTempSwitch;
import com.app.cy.GsFit.sp.SharedPrefereceUnitUser;
import com.app.cy.GsFit.sp.bean.TimeUnitUserBean;
import com.app.cy.GsFit.sp.bean.WeatherSwitcnBean;
import com.app.cy.GsFit.utils.TimeUtils;
import com.app.cy.GsFit.views.PickerBuilderUtils;
import com.app.cy.GsFit.views.dialog.SinglePickerDialog;

import sdk.cywx.Sdk.manager.command.CYCommandManager;

public class UnitSetActivity extends TitleSubActivity {


    @BindView(R.id.tv_unit_time)
    TextView tv_unit_time;
    @BindView(R.id.tv_unit_temp)
    TextView tv_unit_temp;
    @BindView(R.id.tv_unit_distance)
    TextView tv_unit_distance;

    /**
     * Holds both the time format and the distance unit, so saving either choice resends and
     * re-saves the other one unchanged.
     */
    private TimeUnitUserBean timeUnitUserBean;
    private WeatherSwitcnBean weatherSwitcnBean;


    @Override
    protected void initView() {
        super.initView();
        subTitleBar.setText(R.string.unit_setting);
        sv_sub_state.setVisibility(View.INVISIBLE);

        // A null result means nothing has been saved yet.
        timeUnitUserBean = SharedPrefereceUnitUser.read();
        if (timeUnitUserBean == null) {
            timeUnitUserBean = new TimeUnitUserBean();
            // With no stored value, the time format starts from TimeUtils.isTime24, while the
            // distance flag keeps the bean's default.
            timeUnitUserBean.setTime24(TimeUtils.isTime24());
        }
        weatherSwitcnBean = SharedPrefereceTempSwitch.read();
        // Temperature falls back to a new bean with its default Celsius flag when nothing is
        // stored.
        if (weatherSwitcnBean == null) weatherSwitcnBean = new WeatherSwitcnBean();


        tv_unit_time.setText(timeUnitUserBean.isTime24() ? R.string.time_24 : R.string.time_12);
        tv_unit_distance.setText(timeUnitUserBean.isUnitCN() ? R.string.unit_cn : R.string.unit_en);
        tv_unit_temp.setText(weatherSwitcnBean.isUnitC() ? R.string.temp_c : R.string.temp_f);
    }


    @OnClick({R.id.item_unit_time, R.id.item_unit_temp, R.id.item_unit_distance})
    void click(View view) {
        switch (view.getId()) {
            case R.id.item_unit_time:
                pickerUnitTime();
                break;
            case R.id.item_unit_temp:
                pickerUnitTemp();
                break;
            case R.id.item_unit_distance:
                pickerUnitDistance();
                break;
        }
    }


    private void pickerUnitTime() {
        String[] data = PickerBuilderUtils.getUnitTime();
        new SinglePickerDialog(this) {
            @Override
            protected void onSelect(int index, String item) {
                tv_unit_time.setText(item);
                // Picker index 1 means 24-hour and index 0 means 12-hour, matching the preselected
                // index passed to select below.
                timeUnitUserBean.setTime24(index == 1);
                setUnitTime();
            }
        }.title(R.string.unit_time).select(data, timeUnitUserBean.isTime24() ? 1 : 0);
    }


    private void pickerUnitTemp() {
        new SinglePickerDialog(this) {
            @Override
            protected void onSelect(int index, String item) {
                tv_unit_temp.setText(item);
                // Index 0 is Celsius and index 1 is Fahrenheit, the same mapping used to preselect
                // the current value.
                weatherSwitcnBean.setUnitC(index == 0);
                setTemp();
            }
        }.title(R.string.unit_temp).select(PickerBuilderUtils.getUnitTemp(), weatherSwitcnBean.isUnitC() ? 0 : 1);
    }


    private void pickerUnitDistance() {
        new SinglePickerDialog(this) {
            @Override
            protected void onSelect(int index, String item) {
                tv_unit_distance.setText(item);
                // Index 0 selects the CN distance unit; the shared bean is then pushed through the
                // same path as the time format.
                timeUnitUserBean.setUnitCN(index == 0);
                setUnitTime();
                // Distance is the only choice that broadcasts REFRESH_UNIT through the ObjObserver
                // singleton, and it happens after the new value is saved.
                ObjObserver.getInstance().notifyObj(ObjType.REFRESH_UNIT);
            }
        }.title(R.string.unit_distance).select(PickerBuilderUtils.getUnitDistance(), timeUnitUserBean.isUnitCN() ? 0 : 1);
    }

    private void setUnitTime() {
        // The bean is mapped to the SDK form and sent to the device first, then stored locally.
        CYCommandManager.setTimeUnitUser(TimeUnitUserBean.mapping(timeUnitUserBean));
        SharedPrefereceUnitUser.save(timeUnitUserBean);
    }

    private void setTemp() {
        // Mirrors setUnitTime for the temperature bean: send the mapped value, then save it.
        CYCommandManager.setWeatherSwitch(WeatherSwitcnBean.mapping(weatherSwitcnBean));
        SharedPrefereceTempSwitch.save(weatherSwitcnBean);
    }


    @Override
    protected int loadLayout() {
        return R.layout.activity_device_unit_set;
    }
}
