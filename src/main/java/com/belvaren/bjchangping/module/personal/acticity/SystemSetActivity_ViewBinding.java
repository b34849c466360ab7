/*
 * Connects the settings screen's views to SystemSetActivity using ButterKnife. The constructor
 * finds each required view under a root view, stores the typed ones in the activity's fields, and
 * attaches click listeners that forward to the activity's handlers. Views that only need a
 * listener are also kept in this object's own fields, so that unbind can detach them later. unbind
 * works once: it clears the activity's view fields and removes every listener, and a second call
 * throws.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class SystemSetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SystemSetActivity target;

  /**
   * Each of these fields holds a clickable view only so that unbind can remove its listener later.
   * The typed references the activity uses live in the activity's own fields.
   */
  private View bigTextsizeView;
  private View normalTextsizeView;
  private View littleTextsizeView;
  private View toggleButtonHuyanView;
  private View cacheSetActivityView;
  private View textsizeSetActivityView;
  private View fwifiSetActivityView;
  private View fwifivideoSetActivityView;
  private View tuisongSetActivityView;
  private View userSetActivityView;
  private View aboutSetActivityView;
  private View fankuiSetActivityView;
  private View unloginView;

  @UiThread
  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // If it isn't, every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description is put into that exception's message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    // When a view is both a field and a click target, it is looked up once. The same object is
    // then cast for the field and kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.big_textsize, "field 'big_textsize' and method 'ChangeTextSize'");
    target.big_textsize = Utils.castView(view, R.id.big_textsize, "field 'big_textsize'", TextView.class);
    bigTextsizeView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call. All three size views
    // share ChangeTextSize, which receives the clicked view p0 so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangeTextSize(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_textsize, "field 'normal_textsize' and method 'ChangeTextSize'");
    target.normal_textsize = Utils.castView(view, R.id.normal_textsize, "field 'normal_textsize'", TextView.class);
    normalTextsizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangeTextSize(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.little_textsize, "field 'little_textsize' and method 'ChangeTextSize'");
    target.little_textsize = Utils.castView(view, R.id.little_textsize, "field 'little_textsize'", TextView.class);
    littleTextsizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangeTextSize(p0);
      }
    });
    target.tv_wifi_type = Utils.findRequiredViewAsType(source, R.id.tv_wifi_type, "field 'tv_wifi_type'", TextView.class);
    target.tv_iv_type = Utils.findRequiredViewAsType(source, R.id.tv_iv_type, "field 'tv_iv_type'", TextView.class);
    // The eye-care toggle is stored as a field and also sends its clicks to ClickNoactivity, the
    // handler several rows below share.
    view = Utils.findRequiredView(source, R.id.togglebutton_huyan, "field 'toggleButton_huyan' and method 'ClickNoactivity'");
    target.toggleButton_huyan = Utils.castView(view, R.id.togglebutton_huyan, "field 'toggleButton_huyan'", ToggleButton.class);
    toggleButtonHuyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
      }
    });
    // togglebtn gets a field but no listener, so none of its clicks pass through this binding.
    target.togglebtn = Utils.findRequiredViewAsType(source, R.id.togglebtn, "field 'togglebtn'", ToggleButton.class);
    // The cache row has no field. Its clicks call ClickNoactivity and then click, in that order,
    // so both handlers see every tap.
    view = Utils.findRequiredView(source, R.id.cache_set_activity, "method 'ClickNoactivity' and method 'click'");
    cacheSetActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textsize_set_activity, "method 'ClickNoactivity'");
    textsizeSetActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fwifi_set_activity, "method 'ClickNoactivity'");
    fwifiSetActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fwifivideo_set_activity, "method 'ClickNoactivity'");
    fwifivideoSetActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuisong_set_activity, "method 'ClickNoactivity'");
    tuisongSetActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickNoactivity(p0);
      }
    });
    // The user, about and feedback rows all go to click, which receives the tapped view to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.user_set_activity, "method 'click'");
    userSetActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_set_activity, "method 'click'");
    aboutSetActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fankui_set_activity, "method 'click'");
    fankuiSetActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Taps on the logout view reach UnLogin.
    view = Utils.findRequiredView(source, R.id.unlogin, "method 'UnLogin'");
    unloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UnLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a repeated call throw
    // IllegalStateException instead of clearing everything a second time.
    SystemSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to views from the layout being torn
    // down.
    target.tv_title = null;
    target.tv_cache_size = null;
    target.big_textsize = null;
    target.normal_textsize = null;
    target.little_textsize = null;
    target.tv_wifi_type = null;
    target.tv_iv_type = null;
    target.toggleButton_huyan = null;
    target.togglebtn = null;

    // Each anonymous listener captures target, so leaving the listeners in place would keep the
    // activity reachable through its views. None of these fields can be null here, because a
    // failed required lookup would have stopped the constructor.
    bigTextsizeView.setOnClickListener(null);
    bigTextsizeView = null;
    normalTextsizeView.setOnClickListener(null);
    normalTextsizeView = null;
    littleTextsizeView.setOnClickListener(null);
    littleTextsizeView = null;
    toggleButtonHuyanView.setOnClickListener(null);
    toggleButtonHuyanView = null;
    cacheSetActivityView.setOnClickListener(null);
    cacheSetActivityView = null;
    textsizeSetActivityView.setOnClickListener(null);
    textsizeSetActivityView = null;
    fwifiSetActivityView.setOnClickListener(null);
    fwifiSetActivityView = null;
    fwifivideoSetActivityView.setOnClickListener(null);
    fwifivideoSetActivityView = null;
    tuisongSetActivityView.setOnClickListener(null);
    tuisongSetActivityView = null;
    userSetActivityView.setOnClickListener(null);
    userSetActivityView = null;
    aboutSetActivityView.setOnClickListener(null);
    aboutSetActivityView = null;
    fankuiSetActivityView.setOnClickListener(null);
    fankuiSetActivityView = null;
    unloginView.setOnClickListener(null);
    unloginView = null;
  }
}
