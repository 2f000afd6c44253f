/*
 * Binds AboutActivity's version text, logo and update row to its layout and routes taps on four
 * rows to the activity's click method. It builds on the title-bar binding, calling super first so
 * those views are bound before these. Its unbind clears its own fields and listeners before
 * super.unbind clears the title views.
 */
package com.app.cy.GsFit.main.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity_ViewBinding;

import me.panpf.sketch.SketchImageView;

public class AboutActivity_ViewBinding extends TitleSubActivity_ViewBinding {
    /**
     * Non-null until unbind. A null value here means the bindings have already been cleared.
     */
    private AboutActivity target;

    private View rlItemAboutUpdate;
    private View rlItemAboutUseAgreement;
    private View rlItemAboutPrivacy;
    private View rlItemAboutUplog;

    /**
     * Binds against the whole window, so the content view must already be set, or the required
     * lookups throw.
     */
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_app_version_name = Utils.findRequiredViewAsType(source, R.id.tv_app_version_name, "field 'tv_app_version_name'", TextView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", SketchImageView.class);

        View view;
        // This row is both a field and a click target. It is stored on the activity so initView
        // can set its visibility, and here so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.rl_item_about_update, "field 'rl_item_about_update' and method 'click'");
        target.rl_item_about_update = view;
        rlItemAboutUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_item_about_use_agreement, "method 'click'");
        rlItemAboutUseAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_item_about_privacy, "method 'click'");
        rlItemAboutPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_item_about_uplog, "method 'click'");
        rlItemAboutUplog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_app_version_name = null;
        target.iv_logo = null;
        // The field is nulled along with the other fields, so the activity must not touch it after
        // unbind.
        target.rl_item_about_update = null;

        rlItemAboutUpdate.setOnClickListener(null);
        rlItemAboutUpdate = null;
        rlItemAboutUseAgreement.setOnClickListener(null);
        rlItemAboutUseAgreement = null;
        rlItemAboutPrivacy.setOnClickListener(null);
        rlItemAboutPrivacy = null;
        rlItemAboutUplog.setOnClickListener(null);
        rlItemAboutUplog = null;

        // The superclass is unbound last, after this class's own views are released.
        super.unbind();
    }
}
