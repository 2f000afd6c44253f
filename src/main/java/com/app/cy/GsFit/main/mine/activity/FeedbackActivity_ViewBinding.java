/*
 * Wires FeedbackActivity to its layout by finding the upload-log image, two text inputs and the
 * feedback button, storing them in the activity and sending clicks on the image and button to the
 * activity's click method. The base binding runs first for the shared title views. unbind may run
 * only once; it clears the fields and listeners before the base binding clears its own.
 */
package com.app.cy.GsFit.main.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends TitleSubActivity_ViewBinding {
  private FeedbackActivity target;

  private View view7f090234;

  private View view7f0900c4;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The image is both a field and a click source, so one required lookup is cast into the
    // activity and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_uploadLog, "field 'iv_uploadLog' and method 'click'");
    target.iv_uploadLog = Utils.castView(view, R.id.iv_uploadLog, "field 'iv_uploadLog'", ImageView.class);
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // The button only has a click handler, so it is kept here for unbind but not stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'click'");
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_uploadLog = null;
    target.et_content = null;
    target.et_phone = null;

    view7f090234.setOnClickListener(null);
    view7f090234 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;

    super.unbind();
  }
}
