/*
 * Fills rvListId of SubscribeNewsListFragment from the inflated layout and sets it to null on
 * unbind. target is cleared first, so calling unbind a second time throws IllegalStateException.
 */
package com.belvaren.bjchangping.module.subscribe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class SubscribeNewsListFragment_ViewBinding implements Unbinder {
  private SubscribeNewsListFragment target;

  @UiThread
  public SubscribeNewsListFragment_ViewBinding(SubscribeNewsListFragment target, View source) {
    this.target = target;

    target.rvListId = Utils.findRequiredViewAsType(source, R.id.rv_list_id, "field 'rvListId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeNewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListId = null;
  }
}
