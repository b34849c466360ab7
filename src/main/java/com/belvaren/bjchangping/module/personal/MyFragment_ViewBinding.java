/*
 * Binds MyFragment's view fields and click handlers to views found under a given layout root, and
 * undoes that binding later. The constructor looks up each view by id under source, assigns the
 * typed views into the fragment's fields, and attaches debouncing click listeners that forward to
 * the fragment's Click, QianDao, Login or DayOrNight methods. Each clickable view is also kept in
 * a private field of this object. unbind nulls the fragment's fields and detaches every listener
 * through those kept views, and it may run only once, since a second call throws
 * IllegalStateException.
 */
package com.belvaren.bjchangping.module.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

/**
 * Holds the bound fragment plus one reference per clickable view, so the listeners can be removed
 * without searching the layout again.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MyFragment target;

  /**
   * Each View field below keeps one view that received a click listener in the constructor, so
   * unbind can clear exactly those listeners; every field is assigned once in the constructor and
   * nulled once in unbind.
   */
  private View view2131296962;

  private View view2131297077;

  private View view2131296884;

  private View view2131296886;

  private View view2131296994;

  private View view2131296479;

  private View view2131297112;

  private View view2131296608;

  private View view2131296431;

  private View view2131297219;

  private View view2131296516;

  private View view2131296900;

  private View view2131296882;

  private View view2131296569;

  private View view2131297123;

  private View view2131296888;

  private View view2131296887;

  private View view2131296885;

  private View view2131297061;

  /**
   * Must run on the UI thread because it changes views. findRequiredView throws when an id is
   * missing under source, and the description string is used in its error message, so the layout
   * must contain every id listed here. Many views share one handler, so the fragment has to tell
   * them apart from the View argument, for example by its id.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves two purposes: the result is cast into the fragment field and also receives
    // the Click listener.
    view = Utils.findRequiredView(source, R.id.photo_usercenter_main, "field 'photo_usercenter_main' and method 'Click'");
    // castView checks that the found view is an ImageView and fails with the field description if
    // it is not.
    target.photo_usercenter_main = Utils.castView(view, R.id.photo_usercenter_main, "field 'photo_usercenter_main'", ImageView.class);
    view2131296962 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap reaches Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // Views needed only as fields use findRequiredViewAsType, which does the lookup and the type
    // check in one call and keeps no extra reference here.
    target.guanzhu_usercenter_main = Utils.findRequiredViewAsType(source, R.id.guanzhu_usercenter_main, "field 'guanzhu_usercenter_main'", RelativeLayout.class);
    target.name_usercenter_main = Utils.findRequiredViewAsType(source, R.id.name_usercenter_main, "field 'name_usercenter_main'", TextView.class);
    target.name_1_usercenter_main = Utils.findRequiredViewAsType(source, R.id.name_1_usercenter_main, "field 'name_1_usercenter_main'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_unlogin, "field 'rv_unlogin' and method 'Click'");
    target.rv_unlogin = Utils.castView(view, R.id.rv_unlogin, "field 'rv_unlogin'", RelativeLayout.class);
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_more_2, "field 'login_more_2' and method 'Click'");
    target.login_more_2 = Utils.castView(view, R.id.login_more_2, "field 'login_more_2'", RelativeLayout.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_usercenter_main, "field 'login_usercenter_main' and method 'Click'");
    target.login_usercenter_main = Utils.castView(view, R.id.login_usercenter_main, "field 'login_usercenter_main'", RelativeLayout.class);
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.iv_qiandao = Utils.findRequiredViewAsType(source, R.id.iv_qiandao, "field 'iv_qiandao'", ImageView.class);
    target.tv_qiandao = Utils.findRequiredViewAsType(source, R.id.tv_qiandao, "field 'tv_qiandao'", TextView.class);
    // The sign-in row is both a fragment field and a click target, but it goes to QianDao rather
    // than Click.
    view = Utils.findRequiredView(source, R.id.qiandao_user_main, "field 'qiandao_user_main' and method 'QianDao'");
    target.qiandao_user_main = Utils.castView(view, R.id.qiandao_user_main, "field 'qiandao_user_main'", LinearLayout.class);
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.QianDao(p0);
      }
    });
    target.tv_night = Utils.findRequiredViewAsType(source, R.id.tv_night, "field 'tv_night'", TextView.class);
    target.iv_night = Utils.findRequiredViewAsType(source, R.id.iv_night, "field 'iv_night'", ImageView.class);
    // From here on the views are click targets only: no fragment field is set, only the reference
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.collection_usercenter_main, "method 'Click'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_usercenter_main, "method 'Click'");
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_usercenter_main, "method 'Click'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.caomei_usercenter_main, "method 'Click'");
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tucao_usercenter_main, "method 'Click'");
    view2131297219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dingyue_usercenter_main, "method 'Click'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_usercenter_main, "method 'Click'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_account_login_fragment, "method 'Click'");
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fankui_usercenter_main, "method 'Click'");
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shiming_usercenter_main, "method 'Click'");
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The three login views share the Login handler, so Login must work out which one was tapped
    // from the view it is passed.
    view = Utils.findRequiredView(source, R.id.login_weixin_login_fragment, "method 'Login'");
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo_login_fragment, "method 'Login'");
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_login_fragment, "method 'Login'");
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Login(p0);
      }
    });
    // The last listener goes to DayOrNight; this view is not stored on the fragment, only here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_yejian, "method 'DayOrNight'");
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DayOrNight(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that reads them after
    // unbind gets a NullPointerException instead of a stale view.
    target.photo_usercenter_main = null;
    target.guanzhu_usercenter_main = null;
    target.name_usercenter_main = null;
    target.name_1_usercenter_main = null;
    target.rv_unlogin = null;
    target.login_more_2 = null;
    target.login_usercenter_main = null;
    target.iv_qiandao = null;
    target.tv_qiandao = null;
    target.qiandao_user_main = null;
    target.tv_night = null;
    target.iv_night = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // anonymous listeners that point back to the fragment.
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131297219.setOnClickListener(null);
    view2131297219 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
  }
}
