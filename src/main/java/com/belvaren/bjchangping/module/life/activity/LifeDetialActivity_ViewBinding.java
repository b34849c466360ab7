/*
 * Butter Knife binding for LifeDetialActivity. It sets webView and title_toolbar, the latter bound
 * to the tv_title view, and routes clicks on ll_back to GoBack. It keeps the ll_back view so
 * unbind can detach that listener and drop every reference.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class LifeDetialActivity_ViewBinding implements Unbinder {
  private LifeDetialActivity target;

  private View view2131296799;

  @UiThread
  public LifeDetialActivity_ViewBinding(LifeDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeDetialActivity_ViewBinding(final LifeDetialActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title_toolbar'", TextView.class);
    // findRequiredView throws if ll_back is absent, and the message names the GoBack method that
    // needs it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'GoBack'");
    view2131296799 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a fast double tap calls
    // GoBack just once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.title_toolbar = null;

    // The listener is removed before the reference is dropped, so the view no longer holds a path
    // back to the activity after unbind.
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
  }
}
