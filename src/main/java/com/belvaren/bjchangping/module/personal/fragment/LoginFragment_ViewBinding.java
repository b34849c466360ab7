/*
 * Binds LoginFragment's views to its fields with ButterKnife lookups on the source view, and sends
 * clicks on those views to the fragment's handlers. The constructor fills each target field. For
 * each clickable view it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener that calls accountLogin, ThirdLogin, click or goback. unbind is meant
 * to run once after construction: it nulls the target's fields, detaches each stored listener and
 * clears the stored views, and a second call throws.
 */
package com.belvaren.bjchangping.module.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.custorm.CircleImageView;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings are already
   * released, which is what unbind checks before doing any work.
   */
  private LoginFragment target;

  /**
   * Each View field below holds one clickable view found in the constructor, so unbind can still
   * reach that instance to remove its listener after the target's own field is nulled. Two of
   * them, for iv_closed and forget_tv_login_fragment, have no field on the target at all.
   */
  private View view2131296882;

  private View view2131296888;

  private View view2131296885;

  private View view2131296887;

  private View view2131296394;

  private View view2131296390;

  private View view2131296467;

  private View view2131296468;

  private View view2131296469;

  private View view2131296470;

  private View view2131296474;

  private View view2131296705;

  private View view2131296591;

  /**
   * Must run on the UI thread, with source being a root that contains every id listed here. The
   * findRequired lookups throw when an id is absent, so a layout missing any of these views fails
   * binding instead of leaving a null field.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // This one local is reused for every click binding in the same order: look up, cast into the
    // target field, save in a private field, then attach the listener. The saved copy is what
    // unbind later detaches.
    View view;
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.ll_fast_login = Utils.findRequiredViewAsType(source, R.id.ll_fast_login, "field 'll_fast_login'", LinearLayout.class);
    target.account_et_login_fragment = Utils.findRequiredViewAsType(source, R.id.account_et_login_fragment, "field 'account_et_login_fragment'", EditText.class);
    target.pw_et_login_fragment = Utils.findRequiredViewAsType(source, R.id.pw_et_login_fragment, "field 'pw_et_login_fragment'", EditText.class);
    // The description names both the field and the handler, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.login_account_login_fragment, "field 'login_account_login_fragment' and method 'accountLogin'");
    target.login_account_login_fragment = Utils.castView(view, R.id.login_account_login_fragment, "field 'login_account_login_fragment'", LinearLayout.class);
    view2131296882 = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap on this row
    // reaches accountLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountLogin(p0);
      }
    });
    // The weixin, qq and weibo rows all call ThirdLogin with the tapped view, so that handler has
    // to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.login_weixin_login_fragment, "field 'login_weixin_login_fragment' and method 'ThirdLogin'");
    target.login_weixin_login_fragment = Utils.castView(view, R.id.login_weixin_login_fragment, "field 'login_weixin_login_fragment'", LinearLayout.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThirdLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_login_fragment, "field 'login_qq_login_fragment' and method 'ThirdLogin'");
    target.login_qq_login_fragment = Utils.castView(view, R.id.login_qq_login_fragment, "field 'login_qq_login_fragment'", LinearLayout.class);
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThirdLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo_login_fragment, "field 'login_weibo_login_fragment' and method 'ThirdLogin'");
    target.login_weibo_login_fragment = Utils.castView(view, R.id.login_weibo_login_fragment, "field 'login_weibo_login_fragment'", LinearLayout.class);
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ThirdLogin(p0);
      }
    });
    // btn_login, btn_fastlogin, code_fasrlogin_fragment and forget_tv_login_fragment all share
    // click, so click must branch on the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_login_fragment, "field 'btn_login' and method 'click'");
    target.btn_login = Utils.castView(view, R.id.btn_login_fragment, "field 'btn_login'", Button.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fastlogin_fragment, "field 'btn_fastlogin' and method 'click'");
    target.btn_fastlogin = Utils.castView(view, R.id.btn_fastlogin_fragment, "field 'btn_fastlogin'", Button.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // closed01 to closed04 and iv_closed all route to goback.
    view = Utils.findRequiredView(source, R.id.closed01, "field 'closed01' and method 'goback'");
    target.closed01 = Utils.castView(view, R.id.closed01, "field 'closed01'", CircleImageView.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closed02, "field 'closed02' and method 'goback'");
    target.closed02 = Utils.castView(view, R.id.closed02, "field 'closed02'", CircleImageView.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closed03, "field 'closed03' and method 'goback'");
    target.closed03 = Utils.castView(view, R.id.closed03, "field 'closed03'", CircleImageView.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closed04, "field 'closed04' and method 'goback'");
    target.closed04 = Utils.castView(view, R.id.closed04, "field 'closed04'", CircleImageView.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_fasrlogin_fragment, "field 'code_fasrlogin_fragment' and method 'click'");
    target.code_fasrlogin_fragment = Utils.castView(view, R.id.code_fasrlogin_fragment, "field 'code_fasrlogin_fragment'", TextView.class);
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Plain field bindings with no listener, so unbind stores and detaches nothing for them.
    target.code_et_fastlogin_fragment = Utils.findRequiredViewAsType(source, R.id.code_et_fastlogin_fragment, "field 'code_et_fastlogin_fragment'", TextView.class);
    target.account_et_fastlogin_fragment = Utils.findRequiredViewAsType(source, R.id.account_et_fastlogin_fragment, "field 'account_et_fastlogin_fragment'", TextView.class);
    // Bound only for its click. The target has no field for this view, so the reference lives only
    // in the private field.
    view = Utils.findRequiredView(source, R.id.iv_closed, "method 'goback'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_tv_login_fragment, "method 'click'");
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one, or the listeners set in the constructor
   * stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then clearing it before any other work makes a second call hit the
    // exception instead of running the teardown again.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the fragment holds no views once its layout
    // is released.
    target.ll_login = null;
    target.ll_fast_login = null;
    target.account_et_login_fragment = null;
    target.pw_et_login_fragment = null;
    target.login_account_login_fragment = null;
    target.login_weixin_login_fragment = null;
    target.login_qq_login_fragment = null;
    target.login_weibo_login_fragment = null;
    target.btn_login = null;
    target.btn_fastlogin = null;
    target.closed01 = null;
    target.closed02 = null;
    target.closed03 = null;
    target.closed04 = null;
    target.code_fasrlogin_fragment = null;
    target.code_et_fastlogin_fragment = null;
    target.account_et_fastlogin_fragment = null;

    // Removing each listener drops the anonymous listener's reference to the target before the
    // stored view itself is cleared.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
  }
}
