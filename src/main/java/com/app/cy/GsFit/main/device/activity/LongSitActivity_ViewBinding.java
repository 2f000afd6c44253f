/*
 * Connects LongSitActivity's three text fields and four tappable views to the views of its layout,
 * and later undoes that. The constructor finds each view under a root view. It stores the text
 * views on the activity and keeps its own references to the tappable views so that unbind can
 * detach their listeners. All four listeners forward to the one target.click, which has to tell
 * them apart by view id. unbind may run only once; it clears this class's bindings before the base
 * class's.
 */
package com.app.cy.GsFit.main.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity_ViewBinding;

public class LongSitActivity_ViewBinding extends TitleSubActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null here is what makes a second unbind throw.
   */
  private LongSitActivity target;

  /**
   * The activity has no fields for these views, so these references exist only so that unbind can
   * remove the listeners.
   */
  private View itemLongsitStartView;
  private View itemLongsitEndView;
  private View itemLongsitIntervalView;
  private View svSubStateView;

  public LongSitActivity_ViewBinding(LongSitActivity target) {
    // With no root given, the window's decor view is the search root, so every id may sit anywhere
    // in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public LongSitActivity_ViewBinding(final LongSitActivity target, View source) {
    // The base binding runs first, so the views that TitleSubActivity binds are set before any of
    // these.
    super(target, source);

    this.target = target;

    // A missing id, or a view of another type, throws IllegalStateException with the quoted
    // description, so the layout and these fields must stay in step.
    target.tv_longsit_start = Utils.findRequiredViewAsType(source, R.id.tv_longsit_start, "field 'tv_longsit_start'", TextView.class);
    target.tv_longsit_end = Utils.findRequiredViewAsType(source, R.id.tv_longsit_end, "field 'tv_longsit_end'", TextView.class);
    target.tv_longsit_interval = Utils.findRequiredViewAsType(source, R.id.tv_longsit_interval, "field 'tv_longsit_interval'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_longsit_start, "method 'click'");
    itemLongsitStartView = view;
    // After one debounced click is handled, further debounced clicks before the next frame are
    // dropped, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_longsit_end, "method 'click'");
    itemLongsitEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_longsit_interval, "method 'click'");
    itemLongsitIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // sv_sub_state gets only a listener here and no field, so click receives four different ids.
    view = Utils.findRequiredView(source, R.id.sv_sub_state, "method 'click'");
    svSubStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LongSitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_longsit_start = null;
    target.tv_longsit_end = null;
    target.tv_longsit_interval = null;

    itemLongsitStartView.setOnClickListener(null);
    itemLongsitStartView = null;
    itemLongsitEndView.setOnClickListener(null);
    itemLongsitEndView = null;
    itemLongsitIntervalView.setOnClickListener(null);
    itemLongsitIntervalView = null;
    svSubStateView.setOnClickListener(null);
    svSubStateView = null;

    // The base class's bindings are released last, after this class's own.
    super.unbind();
  }
}
