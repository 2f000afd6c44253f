/*
 * Connects MineFragment's fields and click handler to views in a layout, and disconnects them
 * again. The constructor looks up each required view by id in source and assigns the text views to
 * the fragment's fields. It also gives each clickable row a DebouncingOnClickListener that
 * forwards the tap to target.click. unbind clears those fields and listeners and can run only
 * once. The fragment's null checks on tv_mine_target depend on unbind setting that field back to
 * null.
 */
package com.app.cy.GsFit.main.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between construction and unbind. unbind sets it to null and uses that
     * null to detect a second call.
     */
    private MineFragment target;

    /**
     * The row views are kept only so that unbind can detach their listeners.
     */
    private View rlMineTarget;
    private View rlMineInfo;
    private View rlMinePrivacySet;
    private View rlMineGoogleFit;
    private View rlMineFeedback;
    private View rlMineAbout;
    private View rlMineAndroidRun;
    private View rlMineHelpCenter;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException when the id is missing from source.
        // The quoted text names the field in the message, so a layout without these ids fails at
        // bind time.
        target.tv_mine_target = Utils.findRequiredViewAsType(source, R.id.tv_mine_target, "field 'tv_mine_target'", TextView.class);
        target.tv_mine_nickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'tv_mine_nickname'", TextView.class);

        View view;

        view = Utils.findRequiredView(source, R.id.rl_mine_target, "method 'click'");
        rlMineTarget = view;
        // ButterKnife's debouncing listener ignores further clicks until a posted reset runs, so a
        // fast double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_mine_info, "method 'click'");
        rlMineInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_mine_privacy_set, "method 'click'");
        rlMinePrivacySet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        // This row gets a listener like the others, so its taps also reach click.
        view = Utils.findRequiredView(source, R.id.rl_mine_google_fit, "method 'click'");
        rlMineGoogleFit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_mine_feedback, "method 'click'");
        rlMineFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_mine_about, "method 'click'");
        rlMineAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_mine_android_run, "method 'click'");
        rlMineAndroidRun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_mine_help_center, "method 'click'");
        rlMineHelpCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        // arrayFilteringNull builds the array without null entries. Every lookup here is required,
        // so all three stay and keep indices 0 to 2, which updateCount relies on.
        target.tv_step_value = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_step_value_1, "field 'tv_step_value'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_step_value_2, "field 'tv_step_value'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_step_value_3, "field 'tv_step_value'", TextView.class));
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) {
            // A second unbind throws instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the bindings as released before the fields and listeners are
        // cleared.
        this.target = null;

        target.tv_mine_target = null;
        target.tv_mine_nickname = null;
        target.tv_step_value = null;

        // Removing each listener drops the row's reference to the fragment, which the anonymous
        // listener held through target.
        rlMineTarget.setOnClickListener(null);
        rlMineTarget = null;
        rlMineInfo.setOnClickListener(null);
        rlMineInfo = null;
        rlMinePrivacySet.setOnClickListener(null);
        rlMinePrivacySet = null;
        rlMineGoogleFit.setOnClickListener(null);
        rlMineGoogleFit = null;
        rlMineFeedback.setOnClickListener(null);
        rlMineFeedback = null;
        rlMineAbout.setOnClickListener(null);
        rlMineAbout = null;
        rlMineAndroidRun.setOnClickListener(null);
        rlMineAndroidRun = null;
        rlMineHelpCenter.setOnClickListener(null);
        rlMineHelpCenter = null;
    }
}
