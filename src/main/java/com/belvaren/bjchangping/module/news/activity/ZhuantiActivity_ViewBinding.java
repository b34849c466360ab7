/*
 * Attaches ZhuantiActivity's list and its collect and share icons to its fields by id, checking
 * each view's type, and nulls them again on unbind. No click listeners are bound here; the
 * activity attaches its own in initView.
 */
package com.belvaren.bjchangping.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class ZhuantiActivity_ViewBinding implements Unbinder {
  private ZhuantiActivity target;

  @UiThread
  public ZhuantiActivity_ViewBinding(ZhuantiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuantiActivity_ViewBinding(ZhuantiActivity target, View source) {
    this.target = target;

    target.rvId = Utils.findRequiredViewAsType(source, R.id.rv_id, "field 'rvId'", RecyclerView.class);
    target.collection_tool_bar = Utils.findRequiredViewAsType(source, R.id.collection_tool_bar, "field 'collection_tool_bar'", ImageView.class);
    target.share_tool_bar = Utils.findRequiredViewAsType(source, R.id.share_tool_bar, "field 'share_tool_bar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuantiActivity target = this.target;
    // Throws on a repeated unbind instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvId = null;
    target.collection_tool_bar = null;
    target.share_tool_bar = null;
  }
}
