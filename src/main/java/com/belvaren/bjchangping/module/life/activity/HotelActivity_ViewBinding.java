/*
 * Binds HotelActivity's list, refresh layout and title fields to views found by id, and nulls them
 * again on unbind. The one-argument constructor searches the activity's decor view. Each lookup
 * throws if the id is not found or the view has another type.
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

public class HotelActivity_ViewBinding implements Unbinder {
  private HotelActivity target;

  @UiThread
  public HotelActivity_ViewBinding(HotelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelActivity_ViewBinding(HotelActivity target, View source) {
    this.target = target;

    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelActivity target = this.target;
    // Unbinding works once. The target reference is cleared first, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_id = null;
    target.refresh_id = null;
    target.title_toolbar = null;
  }
}
