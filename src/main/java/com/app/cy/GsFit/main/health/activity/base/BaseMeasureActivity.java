/*
 * Drives a one-minute measurement screen shared by several measurement kinds: a subclass picks the
 * kind through onMeasureType (0 to 3) and supplies the start, stop and result hooks. Tapping the
 * button toggles a session. Starting one pulses the icon, calls onStartMeasure and fills the
 * progress ring over 60 s while a handler post ends the session after 60 s; tapping again stops it
 * early and winds the ring back. Results arrive through onGetData while the activity is registered
 * with BtManager, from onResume until onDestroy, and a result failing isRightData ends the session
 * like a manual stop and shows a warning. The click path, the timeout post and the data callback
 * all share the handler, the isMeasure flag and progress.
 */
package com.app.cy.GsFit.main.health.activity.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleActivity;
import com.app.cy.GsFit.utils.UnitChangeHelper;
import com.app.cy.GsFit.views.progress.MeasureProgressView;

import sdk.cywx.Sdk.callback.CYDataCallback;
import sdk.cywx.Sdk.manager.core.BtManager;
import sdk.cywx.sdkData.data.watch.CYBaseData;
import sdk.cywx.sdkData.data.watch.CYTimeout;
import sdk.cywx.sdkData.data.watch.measure.CYMeasureResult;

public abstract class BaseMeasureActivity extends TitleActivity implements CYDataCallback {

    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.iv_measure_bg_image)
    ImageView iv_measure_bg_image;
    @BindView(R.id.measureProgressView)
    protected MeasureProgressView measureProgressView;
    @BindView(R.id.btn_measure)
    Button btn_measure;
    @BindView(R.id.ico_measure_type)
    ImageView ico_measure_type;
    @BindView(R.id.tv_measure_value)
    protected TextView tv_measure_value;
    @BindView(R.id.tv_name_top)
    TextView tv_name_top;
    @BindView(R.id.tv_name_bottom)
    TextView tv_name_bottom;
    @BindView(R.id.tv_measure_value_top)
    protected TextView tv_measure_value_top;
    @BindView(R.id.tv_measure_value_bottom)
    protected TextView tv_measure_value_bottom;

    @BindViews({R.id.tv_measure_unit,R.id.tv_unit_top,R.id.tv_unit_bottom})
    TextView[] tvs_unit;



    /**
     * Both animators scale ico_measure_type, one on X and one on Y, and animatorSet plays them
     * together as the pulsing icon.
     */
    private ObjectAnimator objectAnimatorOne, ObjectAnimatorTwo;
    private AnimatorSet animatorSet;
    protected ValueAnimator addAnimator;
    private ValueAnimator cutAnimator;

    /**
     * Holds the 60 s auto-stop post; removeCallbacksAndMessages(null) is used to cancel it, which
     * also drops anything else posted on this handler, including posts from subclasses.
     */
    protected Handler handler = new Handler();

    /**
     * Last ring fraction drawn, from 0 to 1, kept so cutProgress can rewind from wherever the ring
     * actually stopped.
     */
    private float progress = 0;
    /**
     * True while a session is running; flipped by the button and reset by the auto-stop and by a
     * rejected result.
     */
    private boolean isMeasure = false;


    @Override
    protected int loadLayout() {
        return R.layout.activity_measure_common;
    }

    @Override
    protected void initView() {
        super.initView();

        // Keeps the display awake so it does not sleep during a measurement that can last a full
        // minute.
        getWindow().addFlags(WindowManager
                .LayoutParams.FLAG_KEEP_SCREEN_ON);

        btn_measure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isCanSendCommandTip returns false nothing toggles, so the button text and
                // the session state stay as they were.
                if (!isCanSendCommandTip())return;

                isMeasure = !isMeasure;

                if (isMeasure) {
                    btn_measure.setText(R.string.measure_stop);
                    startAnimation();
                    onStartMeasure();
                    addProgress();

                    // Clears any earlier auto-stop so that only one 60 s timer is pending per
                    // session.
                    handler.removeCallbacksAndMessages(null);
                    // The timer matches addAnimator's 60 s duration; it does not call cutProgress,
                    // so the ring keeps its last drawn value instead of rewinding.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isMeasure = false;
                            btn_measure.setText(R.string.measure_start);
                            stopAnimation();
                            onStopMeasure();
                        }
                    }, 60000);
                } else {
                    btn_measure.setText(R.string.measure_start);
                    stopAnimation();
                    onStopMeasure();
                    // Rewinds the ring from the current progress to 0 in 200 ms.
                    cutProgress();
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
        // startAnimation uses animatorSet without a null check, so the animators must exist before
        // any click can reach it.
        initAnimator();

        // 0: 心率, 1: 血氧, 2: 血压, 3: 体温
        switch (onMeasureType()) {
            // A value outside 0 to 3 matches no case, so the title, images, colours and unit texts
            // keep what the layout gives them.
            case 0:
                titleBar.setTitle(R.string.measure_hr);
                iv_measure_bg_image.setImageResource(R.mipmap.bg_measure_hr);
                measureProgressView.setCursorBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ico_hr_cursor));
                ico_measure_type.setImageResource(R.mipmap.ico_measure_hr);
                ll_parent.setBackgroundResource(R.drawable.bg_gradient_hr);
                btn_measure.setBackgroundResource(R.drawable.measure_hr_click_selector);
                for (TextView tv : tvs_unit)
                    tv.setText("bpm");
                tv_name_top.setText(R.string.measure_hr_max);
                tv_name_bottom.setText(R.string.measure_hr_min);
                break;
            case 1:
                titleBar.setTitle(R.string.measure_bo);
                iv_measure_bg_image.setImageResource(R.mipmap.bg_measure_bo);
                measureProgressView.setCursorBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ico_bo_cursor));
                ico_measure_type.setImageResource(R.mipmap.ico_measure_bo);
                ll_parent.setBackgroundResource(R.drawable.bg_gradient_bo);
                btn_measure.setBackgroundResource(R.drawable.measure_bo_click_selector);
                for (TextView tv : tvs_unit)
                    tv.setText("%");
                tv_name_top.setText(R.string.measure_bo_max);
                tv_name_bottom.setText(R.string.measure_bo_min);
                break;
            case 2:
                titleBar.setTitle(R.string.measure_bp);
                iv_measure_bg_image.setImageResource(R.mipmap.bg_measure_bp);
                measureProgressView.setCursorBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ico_bp_cursor));
                ico_measure_type.setImageResource(R.mipmap.ico_measure_bp);
                ll_parent.setBackgroundResource(R.drawable.bg_gradient_bp);
                btn_measure.setBackgroundResource(R.drawable.measure_bp_click_selector);
                for (TextView tv : tvs_unit)
                    tv.setText("mmHg");
                tv_name_top.setText(R.string.bph);
                tv_name_bottom.setText(R.string.bpl);
                break;
            case 3:
                titleBar.setTitle(R.string.measure_temp);
                iv_measure_bg_image.setImageResource(R.mipmap.bg_measure_temp);
                measureProgressView.setCursorBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ico_temp_cursor));
                ico_measure_type.setImageResource(R.mipmap.ico_measure_temp);
                ll_parent.setBackgroundResource(R.drawable.bg_gradient_temp);
                btn_measure.setBackgroundResource(R.drawable.measure_temp_click_selector);
                // Temperature takes its unit text from UnitChangeHelper, while the other kinds use
                // fixed strings.
                for (TextView tv : tvs_unit)
                    tv.setText(UnitChangeHelper. getUnit_C());
                tv_name_top.setText(R.string.temp_max);
                tv_name_bottom.setText(R.string.temp_min);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registration here is paired with unregistering in onDestroy, not onPause, so results
        // still arrive while the screen is paused.
        BtManager.getInstance().registerWristbandCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BtManager.getInstance().unRegisterWristbandCallback(this);
        // The stop hook runs on every destroy, whether or not a session is running.
        onStopMeasure();
        stopAnimation();
        // Drops a pending 60 s auto-stop, which would otherwise run on the destroyed screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onGetData(CYBaseData baseData) {
        // Other data types reaching this callback are ignored.
        if (baseData instanceof CYMeasureResult) {
            CYMeasureResult result = (CYMeasureResult) baseData;
            // A rejected result tears the session down in the same steps as a manual stop, then
            // shows a warning.
            if (!result.isRightData()) {
                isMeasure = false;
                btn_measure.setText(R.string.measure_start);
                stopAnimation();
                onStopMeasure();
                cutProgress();
                handler.removeCallbacksAndMessages(null);
                showWarn(R.string.device_measure_ing);
                return;
            }

            onGetMeasureResult(result);
        }
    }

    @Override
    public void onTimeOut(CYTimeout baseData) {

    }

    /**
     * Each cycle scales the icon from 1.2 to 0.8 over 1000 ms; AnimatorSet.setDuration applies to
     * both children, and INFINITE repeat keeps them going until cancelled.
     */
    private void initAnimator() {
        objectAnimatorOne = ObjectAnimator.ofFloat(ico_measure_type, "scaleX",
                1.2f, 0.8f);
        objectAnimatorOne.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimatorTwo = ObjectAnimator.ofFloat(ico_measure_type, "scaleY", 1.2f, 0.8f);
        ObjectAnimatorTwo.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimatorOne).with(ObjectAnimatorTwo);
        animatorSet.setDuration(1000);

    }

    private void startAnimation() {
        // Cancelling before starting restarts the pulse from its first frame. Cancelling
        // cutAnimator stops a running rewind, so it cannot overwrite the ring that the new fill is
        // drawing.
        animatorSet.cancel();
        animatorSet.start();
        if (cutAnimator != null) {
            cutAnimator.removeAllListeners();
            cutAnimator.cancel();
        }
    }

    /**
     * The null checks let onDestroy call this safely before initView or before any session created
     * addAnimator. Cancel leaves the icon at whatever scale it had reached, so the scale is reset
     * to 1 by hand.
     */
    private void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }

        if (addAnimator != null) {
            addAnimator.removeAllListeners();
            addAnimator.cancel();
        }
        ico_measure_type.setScaleX(1);
        ico_measure_type.setScaleY(1);
    }

    /**
     * Resets the ring to 0, then animates it to 1 over 60 s. ValueAnimator's default
     * accelerate-decelerate interpolator means the ring does not fill at a constant rate. Each
     * step is stored in progress for a later rewind.
     */
    protected void addProgress() {
        measureProgressView.updateProgress(0);
        addAnimator = ObjectAnimator.ofFloat(0, 1);
        addAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                progress = f;
                measureProgressView.updateProgress(f);
            }
        });
        addAnimator.setDuration(60 * 1000);
        addAnimator.start();
    }

    protected void cutProgress() {
        // Starts from the stored progress, so a stop at 0.5 sweeps the ring from 0.5 down to 0
        // within 200 ms.
        cutAnimator = ObjectAnimator.ofFloat(progress, 0);
        cutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                progress = f;
                measureProgressView.updateProgress(f);
            }
        });
        cutAnimator.setDuration(200);
        cutAnimator.start();
    }

    /**
     * 开始测量
     */
    protected abstract void onStartMeasure();

    /**
     * 结束测量
     */
    protected abstract void onStopMeasure();

    /**
     * 获取测量结果
     *
     * @param measureResult
     */
    protected abstract void onGetMeasureResult(CYMeasureResult measureResult);

    /**
     * 获取测量类型
     *
     * @return 测量类型
     */
    protected abstract int onMeasureType();
}
