/*
 * Binds GongMuActivity's title_toolbar from the window's decor view, or from a given root view,
 * and clears it again in unbind. No listeners are attached, so unbind only nulls the field; a
 * second unbind call throws IllegalStateException.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity.dothing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class GongMuActivity_ViewBinding implements Unbinder {
  private GongMuActivity target;

  @UiThread
  public GongMuActivity_ViewBinding(GongMuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GongMuActivity_ViewBinding(GongMuActivity target, View source) {
    this.target = target;

    // Throws if the layout has no title_toolbar view or that view is not a TextView, naming the
    // field in the message.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GongMuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
  }
}
