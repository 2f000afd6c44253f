/*
 * Attaches MessagePushActivity's fourteen switch fields and its notification-access row to the
 * views of the layout, and detaches them again. The constructor finds each view once under a root
 * view and casts the switches into the activity's fields. Each view also gets a debounced listener
 * that hands the tapped view to target.click. This class keeps a second reference to every view,
 * because unbind clears the activity's fields before it removes the listeners. unbind must follow
 * construction and may run only once.
 */
package com.app.cy.GsFit.main.device.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity_ViewBinding;
import com.github.iielse.switchbutton.SwitchView;

/**
 * Binds the notification-access row and the fourteen app switches; every one of them goes to click.
 */
public class MessagePushActivity_ViewBinding extends TitleSubActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null here makes a repeated unbind throw
   * IllegalStateException.
   */
  private MessagePushActivity target;

  /**
   * The row has no field on the activity, so this is the only reference that unbind can use to
   * remove its listener.
   */
  private View rlMsgPushAccess;
  /**
   * Each of these is the same object as the matching switch field on the activity, and stays
   * reachable here after that field is nulled.
   */
  private View svMsgCall;
  private View svMsgSms;
  private View svMsgWechat;
  private View svMsgQq;
  private View svMsgFacebook;
  private View svMsgTwitter;
  private View svMsgWhatsapp;
  private View svMsgLinkedin;
  private View svMsgSkype;
  private View svMsgLine;
  private View svMsgKakaotalk;
  private View svMsgViber;
  private View svMsgInstagram;
  private View svMsgOther;

  public MessagePushActivity_ViewBinding(MessagePushActivity target) {
    // The window's decor view is the search root, so the ids may sit anywhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public MessagePushActivity_ViewBinding(final MessagePushActivity target, View source) {
    // The base binding runs first, so the views that TitleSubActivity binds are ready before any
    // of these.
    super(target, source);

    this.target = target;

    View view;
    // The quoted text names what the view is used for; it appears in the IllegalStateException
    // thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_msg_push_access, "method 'click'");
    rlMsgPushAccess = view;
    // Debounced: after one such click is handled, further debounced clicks before the next frame
    // are dropped, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The view is looked up once and then cast, since it is both the field and the click source; a
    // view that is not a SwitchView throws instead of binding with the wrong type.
    view = Utils.findRequiredView(source, R.id.sv_msg_call, "field 'sv_msg_call' and method 'click'");
    target.sv_msg_call = Utils.castView(view, R.id.sv_msg_call, "field 'sv_msg_call'", SwitchView.class);
    svMsgCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The bindings run in sequence, so if any id is missing, the views bound before it keep their
    // fields and listeners while the constructor throws.
    view = Utils.findRequiredView(source, R.id.sv_msg_sms, "field 'sv_msg_sms' and method 'click'");
    target.sv_msg_sms = Utils.castView(view, R.id.sv_msg_sms, "field 'sv_msg_sms'", SwitchView.class);
    svMsgSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_msg_wechat, "field 'sv_msg_wechat' and method 'click'");
    target.sv_msg_wechat = Utils.castView(view, R.id.sv_msg_wechat, "field 'sv_msg_wechat'", SwitchView.class);
    svMsgWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_msg_qq, "field 'sv_msg_qq' and method 'click'");
    target.sv_msg_qq = Utils.castView(view, R.id.sv_msg_qq, "field 'sv_msg_qq'", SwitchView.class);
    svMsgQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_msg_facebook, "field 'sv_msg_facebook' and method 'click'");
    target.sv_msg_facebook = Utils.castView(view, R.id.sv_msg_facebook, "field 'sv_msg_facebook'", SwitchView.class);
    svMsgFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_msg_twitter, "field 'sv_msg_twitter' and method 'click'");
    target.sv_msg_twitter = Utils.castView(view, R.id.sv_msg_twitter, "field 'sv_msg_twitter'", SwitchView.class);
    svMsgTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_msg_whatsapp, "field 'sv_msg_whatsapp' and method 'click'");
    target.sv_msg_whatsapp = Utils.castView(view, R.id.sv_msg_whatsapp, "field 'sv_msg_whatsapp'", SwitchView.class);
    svMsgWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_msg_linkedin, "field 'sv_msg_linkedin' and method 'click'");
    target.sv_msg_linkedin = Utils.castView(view, R.id.sv_msg_linkedin, "field 'sv_msg_linkedin'", SwitchView.class);
    svMsgLinkedin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_msg_skype, "field 'sv_msg_skype' and method 'click'");
    target.sv_msg_skype = Utils.castView(view, R.id.sv_msg_skype, "field 'sv_msg_skype'", SwitchView.class);
    svMsgSkype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_msg_line, "field 'sv_msg_line' and method 'click'");
    target.sv_msg_line = Utils.castView(view, R.id.sv_msg_line, "field 'sv_msg_line'", SwitchView.class);
    svMsgLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_msg_kakaotalk, "field 'sv_msg_kakaotalk' and method 'click'");
    target.sv_msg_kakaotalk = Utils.castView(view, R.id.sv_msg_kakaotalk, "field 'sv_msg_kakaotalk'", SwitchView.class);
    svMsgKakaotalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_msg_viber, "field 'sv_msg_viber' and method 'click'");
    target.sv_msg_viber = Utils.castView(view, R.id.sv_msg_viber, "field 'sv_msg_viber'", SwitchView.class);
    svMsgViber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_msg_instagram, "field 'sv_msg_instagram' and method 'click'");
    target.sv_msg_instagram = Utils.castView(view, R.id.sv_msg_instagram, "field 'sv_msg_instagram'", SwitchView.class);
    svMsgInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // After this last binding, all fifteen views have listeners and all fourteen switch fields on
    // the activity are set.
    view = Utils.findRequiredView(source, R.id.sv_msg_other, "field 'sv_msg_other' and method 'click'");
    target.sv_msg_other = Utils.castView(view, R.id.sv_msg_other, "field 'sv_msg_other'", SwitchView.class);
    svMsgOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessagePushActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fourteen switch fields are cleared first, so it no longer holds these views
    // once unbind returns.
    target.sv_msg_call = null;
    target.sv_msg_sms = null;
    target.sv_msg_wechat = null;
    target.sv_msg_qq = null;
    target.sv_msg_facebook = null;
    target.sv_msg_twitter = null;
    target.sv_msg_whatsapp = null;
    target.sv_msg_linkedin = null;
    target.sv_msg_skype = null;
    target.sv_msg_line = null;
    target.sv_msg_kakaotalk = null;
    target.sv_msg_viber = null;
    target.sv_msg_instagram = null;
    target.sv_msg_other = null;

    // The listeners are removed through this class's own references, because the activity fields
    // above are already null.
    rlMsgPushAccess.setOnClickListener(null);
    rlMsgPushAccess = null;
    svMsgCall.setOnClickListener(null);
    svMsgCall = null;
    svMsgSms.setOnClickListener(null);
    svMsgSms = null;
    svMsgWechat.setOnClickListener(null);
    svMsgWechat = null;
    svMsgQq.setOnClickListener(null);
    svMsgQq = null;
    svMsgFacebook.setOnClickListener(null);
    svMsgFacebook = null;
    svMsgTwitter.setOnClickListener(null);
    svMsgTwitter = null;
    svMsgWhatsapp.setOnClickListener(null);
    svMsgWhatsapp = null;
    svMsgLinkedin.setOnClickListener(null);
    svMsgLinkedin = null;
    svMsgSkype.setOnClickListener(null);
    svMsgSkype = null;
    svMsgLine.setOnClickListener(null);
    svMsgLine = null;
    svMsgKakaotalk.setOnClickListener(null);
    svMsgKakaotalk = null;
    svMsgViber.setOnClickListener(null);
    svMsgViber = null;
    svMsgInstagram.setOnClickListener(null);
    svMsgInstagram = null;
    svMsgOther.setOnClickListener(null);
    svMsgOther = null;

    // The base class's bindings are released last.
    super.unbind();
  }
}
