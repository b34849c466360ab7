/*
 * Binds DoctorActivity's three view fields to views found by id, and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view. Each lookup throws if the id is
 * not found or the view has another type.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoctorActivity_ViewBinding implements Unbinder {
  private DoctorActivity target;

  @UiThread
  public DoctorActivity_ViewBinding(DoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorActivity_ViewBinding(DoctorActivity target, View source) {
    this.target = target;

    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorActivity target = this.target;
    // A binding can be cleared only once. The target is nulled first, so a second unbind call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.recycler_id = null;
    target.refresh_id = null;
  }
}
