/*
 * Finds its text views in initView and redraws them all in refresh. refresh runs on every resume,
 * and also on the main thread after any of the listed observer events. It reads the day's step
 * totals and target, the sleep total and the last timed readings by user id and date, and formats
 * them with unit conversions. It also hides the distance, sleep, oxygen, pressure and temperature
 * cards that the stored function list turns off. Taps on the four reading cards open the matching
 * measure screen.
 */
package com.app.cy.GsFit.main.health;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.BaseFragment;
import com.app.cy.GsFit.database.health.HealthServiceImpl;
import com.app.cy.GsFit.database.health.SleepTotalBean;
import com.app.cy.GsFit.database.health.TimingBean;
import com.app.cy.GsFit.database.step.StepServiceImpl;
import com.app.cy.GsFit.database.step.StepTotalBean;
import com.app.cy.GsFit.main.health.activity.BoMeasureActivity;
import com.app.cy.GsFit.main.health.activity.BpMeasureActivity;
import com.app.cy.GsFit.main.health.activity.HrMeasureActivity;
import com.app.cy.GsFit.main.health.activity.TempMeasureActivity;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.sp.SharedPrefereceFunction;
import com.app.cy.GsFit.sp.SharedPrefereceTarget;
import com.app.cy.GsFit.sp.bean.FunctionBean;
import com.app.cy.GsFit.sp.bean.TargetBean;
import com.app.cy.GsFit.utils.UnitChangeHelper;
import com.app.cy.GsFit.utils.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The health tab: today's steps, distance and calories against the target, last night's sleep and
 * today's latest heart rate, blood oxygen, blood pressure and temperature, as stored from the watch.
 * Cards the watch does not support are hidden; a tap on a measurable card opens its measure screen.
 */
public class HealthFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shown for any reading that has no row for today.
     */
    private static final String NONE = "--";

    private TextView tv_health_step, tv_health_step_target, tv_health_distance, tv_health_calorie,
            tv_health_sleep, tv_health_hr, tv_health_bo, tv_health_bp, tv_health_temp;
    private ProgressBar pb_health_step;

    @Override
    protected int loadLayout() {
        return R.layout.fragment_health;
    }

    @Override
    protected void initView() {
        // requireView throws if no view exists yet, so initView must run after the layout is
        // inflated.
        View root = requireView();
        tv_health_step = root.findViewById(R.id.tv_health_step);
        tv_health_step_target = root.findViewById(R.id.tv_health_step_target);
        pb_health_step = root.findViewById(R.id.pb_health_step);
        tv_health_distance = root.findViewById(R.id.tv_health_distance);
        tv_health_calorie = root.findViewById(R.id.tv_health_calorie);
        tv_health_sleep = root.findViewById(R.id.tv_health_sleep);
        tv_health_hr = root.findViewById(R.id.tv_health_hr);
        tv_health_bo = root.findViewById(R.id.tv_health_bo);
        tv_health_bp = root.findViewById(R.id.tv_health_bp);
        tv_health_temp = root.findViewById(R.id.tv_health_temp);
        // Only these four cards get a click listener here.
        for (int id : new int[]{R.id.ll_health_hr, R.id.ll_health_bo, R.id.ll_health_bp, R.id.ll_health_temp}) {
            root.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume shows a reading taken on a measure screen as soon as the user
        // comes back.
        refresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_health_hr:
                startActivity(HrMeasureActivity.class);
                break;
            case R.id.ll_health_bo:
                startActivity(BoMeasureActivity.class);
                break;
            case R.id.ll_health_bp:
                startActivity(BpMeasureActivity.class);
                break;
            case R.id.ll_health_temp:
                startActivity(TempMeasureActivity.class);
                break;
        }
    }

    @Override
    public void onObserver(ObjType objType, Object value) {
        super.onObserver(objType, value);
        // Each listed event causes a full refresh; other types are left to the parent.
        switch (objType) {
            case REFRESH_STEP:
            case REFRESH_STEP_PART:
            case REFRESH_SLEEP:
            case REFRESH_HR:
            case REFRESH_OX:
            case REFRESH_BP:
            case REFRESH_TEMP:
            case REFRESH_TARGET:
            case REFRESH_TARGET_STEP:
            case REFRESH_TARGET_CALORIE:
            case REFRESH_TARGET_DISTANCE:
            case REFRESH_UNIT:
            case GET_FUNCTION_LIST:
                // A fragment not attached to an activity has nowhere to post the refresh, so the
                // event is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Events may arrive off the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
                break;
        }
    }

    /**
     * Reads today's data from the database; does nothing while the page has no view.
     */
    private void refresh() {
        View root = getView();
        if (root == null) {
            return;
        }
        String uid = UserUtil.getUid();
        // Locale.US keeps the date digits ASCII under any device language, so the same key is
        // built everywhere.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

        TargetBean target = SharedPrefereceTarget.read();
        // A missing target or step row falls back to a new bean, so the page shows that bean's
        // default values instead of failing.
        if (target == null) {
            target = new TargetBean();
        }
        StepTotalBean step = StepServiceImpl.getInstance().stepTotal(uid, today);
        if (step == null) {
            step = new StepTotalBean();
        }
        tv_health_step.setText(String.valueOf(step.getTotalStep()));
        tv_health_step_target.setText("/" + target.getStep() + getString(R.string.unit_step));
        // The bar maximum is at least 1. A target of 0 gives a maximum of 1, so any step count
        // fills the bar instead of the bar having a zero range.
        pb_health_step.setMax(Math.max(1, target.getStep()));
        // Steps past the target are capped: 12000 steps against a target of 8000 give progress
        // 8000, a full bar.
        pb_health_step.setProgress(Math.min(step.getTotalStep(), pb_health_step.getMax()));
        // metres and cal in the database; the distance target is in the unit shown
        float km = step.getTotalDistance() / 1000f;
        boolean metric = UnitChangeHelper.isDlhCN();
        tv_health_distance.setText(String.format(Locale.US, "%.2f/%d %s",
                metric ? km : UnitChangeHelper.km2MileValue(km), target.getDistance(), metric ? "km" : "mile"));
        // Calories are divided by 1000: 245000 shows as "245.0/300 kcal" with a target of 300.
        tv_health_calorie.setText(String.format(Locale.US, "%.1f/%d kcal", step.getTotalCalorie() / 1000f, target.getCalorie()));

        // the night that ended this morning is stored under today's date
        SleepTotalBean sleep = HealthServiceImpl.getInstance().sleepTotal(uid, today);
        // The sleep total is in minutes, so 445 gives "7h 25min" followed by the start and end
        // times.
        tv_health_sleep.setText(sleep == null ? NONE : String.format(Locale.US, "%dh %02dmin (%s-%s)",
                sleep.getTotal() / 60, sleep.getTotal() % 60, sleep.getStartTime(), sleep.getEndTime()));

        // Each card takes the latest record of its type tag for today; with no record it shows
        // NONE.
        TimingBean hr = HealthServiceImpl.getInstance().lastTiming(uid, "HR", today);
        tv_health_hr.setText(hr == null ? NONE : hr.getHr() + " bpm");
        TimingBean bo = HealthServiceImpl.getInstance().lastTiming(uid, "BO", today);
        tv_health_bo.setText(bo == null ? NONE : bo.getBo() + " %");
        TimingBean bp = HealthServiceImpl.getInstance().lastTiming(uid, "BP", today);
        tv_health_bp.setText(bp == null ? NONE : bp.getBpH() + "/" + bp.getBpL() + " mmHg");
        TimingBean temp = HealthServiceImpl.getInstance().lastTiming(uid, "TEMP", today);
        // The temperature text comes from the measure screen's own formatter, with the unit symbol
        // appended.
        tv_health_temp.setText(temp == null ? NONE : TempMeasureActivity.showTemp(temp.getTemp()) + UnitChangeHelper.getUnit_C());

        // with no function list yet every card is shown
        FunctionBean function = SharedPrefereceFunction.read();
        // Steps and heart rate are not toggled and stay shown.
        show(root, R.id.ll_health_distance, function == null || function.isDistance());
        show(root, R.id.ll_health_sleep, function == null || function.isSleep());
        show(root, R.id.ll_health_bo, function == null || function.isBo());
        show(root, R.id.ll_health_bp, function == null || function.isBp());
        show(root, R.id.ll_health_temp, function == null || function.isTemp());
    }

    private static void show(View root, int id, boolean visible) {
        // GONE, not INVISIBLE, so a hidden card leaves no gap.
        root.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
