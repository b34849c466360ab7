/*
 * Butter Knife binding that fills IncubatorActivity's recycler, refresh layout and title fields
 * from a view tree and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as the source.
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

public class IncubatorActivity_ViewBinding implements Unbinder {
  private IncubatorActivity target;

  @UiThread
  public IncubatorActivity_ViewBinding(IncubatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncubatorActivity_ViewBinding(IncubatorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncubatorActivity target = this.target;
    // unbind can succeed only once; a second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_id = null;
    target.refresh_id = null;
    target.title_toolbar = null;
  }
}
