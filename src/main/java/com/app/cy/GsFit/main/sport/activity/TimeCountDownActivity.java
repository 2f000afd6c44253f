/*
 * Runs a "3, 2, 1, GO!" countdown and then opens SportingDataActivity for the chosen sport.
 * initView reads the text view and the sportType extra, then calls countDown. countDown starts a
 * one-thread scheduled executor that ticks every 1000 ms, with the first tick at once. Each tick
 * posts its work to the UI thread, which shows the next entry with an animation and advances
 * timeIndex. After the last entry, the next tick stops the executor, starts the next screen with
 * the same sportType and finishes this one, and onDestroy also stops the executor and clears the
 * animation.
 */
package com.app.cy.GsFit.main.sport.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.BaseActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TimeCountDownActivity extends BaseActivity {
    private ScheduledExecutorService scheduledThreadPool;
    /**
     * The number of entries sets how many ticks run. With four entries, ticks at 0, 1000, 2000 and
     * 3000 ms show them, and the tick at 4000 ms (timeIndex 4) moves on to the next screen.
     */
    private String[] values = new String[]{"3", "2", "1", "GO!"};

    private TextView valueTxtView;
    private int sportType = 0;
    /**
     * Only read and changed inside the UI-thread runnable, so ticks never race on it.
     */
    private int timeIndex = 0;

    @Override
    public void initView() {
        valueTxtView = findViewById(R.id.train_time_count_down_txtView);
        // Falls back to 0 when the launching intent has no sportType extra, and the value is
        // passed on unchanged.
        sportType = getIntent().getIntExtra("sportType", 0);
        countDown();
    }

    private void countDown() {
        scheduledThreadPool = Executors.newScheduledThreadPool(1);
        // The executor thread cannot touch views, so each tick only posts the real work to the
        // main thread through runOnUiThread.
        scheduledThreadPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (timeIndex >= values.length) {
                            // Stops further ticks before leaving, so the countdown does not keep
                            // scheduling work for a finishing activity.
                            scheduledThreadPool.shutdownNow();
                            valueTxtView.setVisibility(View.GONE);

                            Intent intent = new Intent(TimeCountDownActivity.this, SportingDataActivity.class);
                            intent.putExtra("sportType", sportType);
                            startActivity(intent);
                            // Finishing removes the countdown from the back stack, so Back from
                            // the next screen does not return here.
                            finish();
                        } else {
                            valueTxtView.setText(values[timeIndex]);

                            // One set, so the fade-in and the scale below play together.
                            AnimationSet animationSet = new AnimationSet(false);
                            AlphaAnimation alpha = new AlphaAnimation(0, 1);
                            alpha.setDuration(1000);
                            animationSet.addAnimation(alpha);

                            // Grows from half size to ten times size around the view's centre
                            // (pivot 0.5 of its own width and height). It runs over the same 1000
                            // ms as the fade-in, so each entry zooms out of view just before the
                            // next tick.
                            ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 10.0f, 0.5f, 10.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            scaleAnimation.setDuration(1000);
                            animationSet.addAnimation(scaleAnimation);
                            valueTxtView.startAnimation(animationSet);
                            // Advanced only after an entry is shown, so the bounds check above
                            // sees the index of the entry still to display.
                            timeIndex++;
                        }
                    }
                });
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onDestroy() {
        // Null when the activity is destroyed before initView ran, for example if layout setup
        // failed.
        if (scheduledThreadPool != null) {
            scheduledThreadPool.shutdownNow();
        }
        if (valueTxtView != null) {
            valueTxtView.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    public int loadLayout() {
        return R.layout.activity_time_count_down_layout;
    }

}
