/*
 * Binds three views of NursingActivity's layout to its fields and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, and unbind must come after binding
 * and only once.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity.dothing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NursingActivity_ViewBinding implements Unbinder {
  private NursingActivity target;

  @UiThread
  public NursingActivity_ViewBinding(NursingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NursingActivity_ViewBinding(NursingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type, so
    // the layout must contain all three views.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NursingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.recycler_id = null;
    target.refresh_id = null;
  }
}
