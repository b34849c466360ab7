/*
 * Binds the notice fragment's refresh layout and RecyclerView from the inflated layout by id and
 * type, failing if either is absent. unbind nulls both and throws if the bindings were already
 * cleared.
 */
package com.belvaren.bjchangping.module.zhengwu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TongGaoFragment_ViewBinding implements Unbinder {
  private TongGaoFragment target;

  @UiThread
  public TongGaoFragment_ViewBinding(TongGaoFragment target, View source) {
    this.target = target;

    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TongGaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind call hits the exception.
    this.target = null;

    target.refresh_id = null;
    target.recycler_id = null;
  }
}
