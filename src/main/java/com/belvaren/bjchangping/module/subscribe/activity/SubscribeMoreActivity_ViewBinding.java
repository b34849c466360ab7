/*
 * Fills the three view fields of SubscribeMoreActivity from a root view and clears them on unbind.
 * No click listeners are set here, because the activity gets its taps through its adapters. A
 * missing or wrongly typed view makes its lookup throw IllegalStateException.
 */
package com.belvaren.bjchangping.module.subscribe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class SubscribeMoreActivity_ViewBinding implements Unbinder {
  private SubscribeMoreActivity target;

  @UiThread
  public SubscribeMoreActivity_ViewBinding(SubscribeMoreActivity target) {
    // The decor view is used as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeMoreActivity_ViewBinding(SubscribeMoreActivity target, View source) {
    this.target = target;

    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.recyclerList2Id = Utils.findRequiredViewAsType(source, R.id.recycler_list2_id, "field 'recyclerList2Id'", RecyclerView.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws instead of clearing the fields again.
    this.target = null;

    target.recyclerListId = null;
    target.recyclerList2Id = null;
    target.title_toolbar = null;
  }
}
