/*
 * Shows the user's nickname, the step and calorie target, and averaged step figures over the last
 * 30 days, and opens a settings screen for each tapped row. initView fills all three parts from
 * shared preferences and the step store. Later, onObserver refreshes only the part named by the
 * incoming event, and it does this on the UI thread. The target text is built the same way in both
 * places and falls back to a new TargetBean when nothing is read. The views are set by
 * MineFragment_ViewBinding and cleared by its unbind, which is why the observer checks them for
 * null.
 */
package com.app.cy.GsFit.main.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.BaseFragment;
import com.app.cy.GsFit.database.step.StepServiceImpl;
import com.app.cy.GsFit.database.step.StepTotalBean;
import com.app.cy.GsFit.main.mine.activity.AboutActivity;
import com.app.cy.GsFit.main.mine.activity.AndroidRunActivity;
import com.app.cy.GsFit.main.mine.activity.FeedbackActivity;
import com.app.cy.GsFit.main.mine.activity.PrivacySetActivity;
import com.app.cy.GsFit.main.mine.activity.TargetActivity;
import com.app.cy.GsFit.main.mine.activity.UserInfoActivity;
import com.app.cy.GsFit.main.mine.activity.help.HelpCenterActivity;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.sp.SharedPrefereceTarget;
import com.app.cy.GsFit.sp.SpMap;
import com.app.cy.GsFit.sp.bean.TargetBean;
import com.app.cy.GsFit.utils.UnitChangeHelper;
import com.app.cy.GsFit.utils.UserUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import npBase.BaseCommon.util.common.DateTimeUtils;

import npLog.nopointer.core.NpLog;

public class MineFragment extends BaseFragment {

    @BindView(R.id.tv_mine_target)
    TextView tv_mine_target;

    @BindView(R.id.tv_mine_nickname)
    TextView tv_mine_nickname;

    /**
     * The order is fixed: index 0 is distance, 1 is steps and 2 is calories, as updateCount writes
     * them.
     */
    @BindViews({R.id.tv_step_value_1, R.id.tv_step_value_2, R.id.tv_step_value_3})
    TextView[] tv_step_value;

    @Override
    protected void initView() {
        tv_mine_nickname.setText(SpMap.getUserNickName());

        // read can return null, so a new TargetBean is used instead, with whatever values its
        // constructor sets.
        TargetBean targetBean = SharedPrefereceTarget.read();

        if (targetBean == null) {
            targetBean = new TargetBean();
        }
        // The text is the step target, the unit string, a slash, the calorie target and then Kcal,
        // with no spaces added. With 8000 steps, a unit of "steps" and 300 calories it reads
        // "8000steps/300Kcal".
        tv_mine_target.setText(targetBean.getStep() + getResources().getString(R.string.unit_step) + "/" + targetBean.getCalorie() + "Kcal");

        // This reads the step store on the calling thread before initView returns.
        updateCount();

    }

    @OnClick({
            R.id.rl_mine_target,
            R.id.rl_mine_info,
            R.id.rl_mine_privacy_set,
            R.id.rl_mine_feedback,
            R.id.rl_mine_about,
            R.id.rl_mine_android_run,
            R.id.rl_mine_help_center,
            R.id.rl_mine_google_fit})
    void click(View view) {
        // Only the target row first asks isCanSendCommandTip and stops when it returns false. The
        // other cases open their screen directly.
        switch (view.getId()) {
            case R.id.rl_mine_target://目标设置
                if (!isCanSendCommandTip()) {
                    return;
                }
                startActivity(TargetActivity.class);
                break;
            case R.id.rl_mine_info://个人信息
                startActivity(UserInfoActivity.class);
                break;
            case R.id.rl_mine_privacy_set://隐私设置
                startActivity(PrivacySetActivity.class);
                break;
            case R.id.rl_mine_feedback://意见反馈
                startActivity(FeedbackActivity.class);
                break;
            case R.id.rl_mine_about://关于我们
                startActivity(AboutActivity.class);
                break;
            case R.id.rl_mine_android_run://安卓后台
                startActivity(AndroidRunActivity.class);
                break;
            case R.id.rl_mine_help_center://帮助中心
                startActivity(HelpCenterActivity.class);
                break;
        }
    }

    @Override
    public void onObserver(ObjType objType, Object value) {
        super.onObserver(objType, value);
        // tv_mine_target acts as the marker for every binding, because unbind clears all the
        // fields together.
        if (getActivity() == null || tv_mine_target == null) {
            return;
        }
        // Events may arrive off the main thread, so all view updates are posted to the UI thread.
        // The same check runs again there, as the view may be unbound or the fragment detached
        // before the post runs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || tv_mine_target == null) {
                    return;
                }
                // Event types with no case here are ignored.
                switch (objType) {
                    case REFRESH_USER_INFO:
                        tv_mine_nickname.setText(SpMap.getUserNickName());
                        break;
                    // All three target events reread the whole target, so a change to either value
                    // refreshes both numbers.
                    case REFRESH_TARGET_STEP:
                    case REFRESH_TARGET_CALORIE://目标设置
                    case REFRESH_TARGET:
                        TargetBean targetBean = SharedPrefereceTarget.read();
                        if (targetBean == null) {
                            targetBean = new TargetBean();
                        }
                        tv_mine_target.setText(targetBean.getStep() + getResources().getString(R.string.unit_step) + "/" + targetBean.getCalorie() + "Kcal");
                        break;
                    case REFRESH_STEP:
                        updateCount();
                        break;
                }
            }
        });
    }

    @Override
    protected int loadLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * The window runs from the date that getTheDayAfterDate gives for an offset of -30 up to
     * today. Both ends are formatted as yyyy-MM-dd with Locale.US, so the digits do not depend on
     * the device locale.
     */
    private void updateCount() {
        String uid = UserUtil.getUid();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String startDate = simpleDateFormat.format(DateTimeUtils.getTheDayAfterDate(new Date(), -30));
        String endDate = simpleDateFormat.format(new Date());

        StepTotalBean avgBean = StepServiceImpl.getInstance().stepAvgBean(uid, startDate, endDate);
        NpLog.log("avgBean = " + new Gson().toJson(avgBean));
        // When stepAvgBean returns null, all three fields show 0. Otherwise distance and calories
        // are divided by 1000 and shown to two places, so a distance of 5234 shows as "5.23".
        if (avgBean == null) {
            tv_step_value[0].setText("0");
            tv_step_value[1].setText("0");
            tv_step_value[2].setText("0");
        } else {
            //距离
            tv_step_value[0].setText(String.format(Locale.US, "%.2f", avgBean.getTotalDistance() / 1000f));
            //步数
            tv_step_value[1].setText(avgBean.getTotalStep() + "");
            //卡路里
            tv_step_value[2].setText(String.format(Locale.US, "%.2f", avgBean.getTotalCalorie() / 1000f));

            // When isDlhCN is false, the distance set just above is overwritten. It becomes
            // km2MileValue of the same kilometre figure, formatted to two places.
            if (!UnitChangeHelper.isDlhCN()) {
                tv_step_value[0].setText(String.format(Locale.US, "%.2f", UnitChangeHelper.km2MileValue(avgBean.getTotalDistance() / 1000f)));
            }
        }
    }


}
