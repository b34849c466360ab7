/*
 * Fills ChapterActivity's list, refresh-layout and title fields from the view tree, and empties
 * them on unbind. Each id must resolve to a view of the requested class, or construction fails
 * with a message naming the field.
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

public class ChapterActivity_ViewBinding implements Unbinder {
  private ChapterActivity target;

  @UiThread
  public ChapterActivity_ViewBinding(ChapterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterActivity_ViewBinding(ChapterActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when this id is missing or of
    // another type, so renaming it changes no behaviour.
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_id = null;
    target.refresh_id = null;
    target.title_toolbar = null;
  }
}
