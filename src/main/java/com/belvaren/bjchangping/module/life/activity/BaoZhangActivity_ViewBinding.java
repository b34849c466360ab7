/*
 * Sets BaoZhangActivity's toolbar-title, list and refresh-layout fields from views found by id,
 * and clears them on unbind. Lookups use the decor view unless a root is passed, and each view
 * must exist with the stated type.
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

public class BaoZhangActivity_ViewBinding implements Unbinder {
  private BaoZhangActivity target;

  @UiThread
  public BaoZhangActivity_ViewBinding(BaoZhangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoZhangActivity_ViewBinding(BaoZhangActivity target, View source) {
    this.target = target;

    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recyclerView'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoZhangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind hit the check above and throw,
    // instead of nulling fields on a binding that is already released.
    this.target = null;

    target.title_toolbar = null;
    target.recyclerView = null;
    target.refresh_id = null;
  }
}
