/*
 * Fills SubscribeDetailFragment's two view fields from an inflated layout and clears them again.
 * The constructor looks up both ids in source and fails if either view is missing or has another
 * type. unbind sets the fields to null and clears target first, so a second unbind throws
 * IllegalStateException.
 */
package com.belvaren.bjchangping.module.subscribe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class SubscribeDetailFragment_ViewBinding implements Unbinder {
  private SubscribeDetailFragment target;

  @UiThread
  public SubscribeDetailFragment_ViewBinding(SubscribeDetailFragment target, View source) {
    this.target = target;

    target.tvDescribeId = Utils.findRequiredViewAsType(source, R.id.tv_describe_id, "field 'tvDescribeId'", TextView.class);
    target.rvListId = Utils.findRequiredViewAsType(source, R.id.rv_list_id, "field 'rvListId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescribeId = null;
    target.rvListId = null;
  }
}
