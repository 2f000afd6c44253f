/*
 * Binds UserInfoActivity's five profile labels, connects its five profile rows to the activity's
 * click method and fills three title strings from resources. The base binding runs first for the
 * shared title views. Row views are kept in fields only so unbind can remove their listeners;
 * unbind clears the labels and listeners, then lets the base binding clean up, and throws if
 * called twice.
 */
package com.app.cy.GsFit.main.mine.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity_ViewBinding;

public class UserInfoActivity_ViewBinding extends TitleSubActivity_ViewBinding {
  private UserInfoActivity target;

  private View view7f090206;

  private View view7f090205;

  private View view7f090207;

  private View view7f090209;

  private View view7f090208;

  /**
   * The decor view is the lookup root, so the content view must be in place before binding.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_user_nickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tv_user_nickname'", TextView.class);
    target.tv_user_gender = Utils.findRequiredViewAsType(source, R.id.tv_user_gender, "field 'tv_user_gender'", TextView.class);
    target.tv_user_birthyear = Utils.findRequiredViewAsType(source, R.id.tv_user_birthyear, "field 'tv_user_birthyear'", TextView.class);
    target.tv_user_height = Utils.findRequiredViewAsType(source, R.id.tv_user_height, "field 'tv_user_height'", TextView.class);
    target.tv_user_weight = Utils.findRequiredViewAsType(source, R.id.tv_user_weight, "field 'tv_user_weight'", TextView.class);
    // Each row lookup is required, so a missing id stops binding with an exception naming the
    // click method instead of leaving a row that does nothing.
    view = Utils.findRequiredView(source, R.id.item_user_gender, "method 'click'");
    view7f090206 = view;
    // Every row gets the same kind of debounced listener forwarding to click, which switches on
    // the view id, so the order of these registrations has no effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_birthyear, "method 'click'");
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_height, "method 'click'");
    view7f090207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_weight, "method 'click'");
    view7f090209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_nickname, "method 'click'");
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    // Strings are resolved once at bind time through the source view's context, so they follow
    // that context's configuration at that moment and unbind leaves them in place.
    Resources res = source.getContext().getResources();
    target.weightTitle = res.getString(R.string.user_weight);
    target.heightTitle = res.getString(R.string.user_height);
    target.genderTitle = res.getString(R.string.user_gander);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target before the field resets means a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_nickname = null;
    target.tv_user_gender = null;
    target.tv_user_birthyear = null;
    target.tv_user_height = null;
    target.tv_user_weight = null;

    view7f090206.setOnClickListener(null);
    view7f090206 = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;

    super.unbind();
  }
}
