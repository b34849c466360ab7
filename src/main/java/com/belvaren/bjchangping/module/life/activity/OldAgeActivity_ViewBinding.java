/*
 * Binds the three views that OldAgeActivity declares with BindView: the constructor looks each one
 * up by id under a root view and stores it in the activity's package-visible field, and unbind
 * later clears those fields. Unbinding can happen only once.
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

public class OldAgeActivity_ViewBinding implements Unbinder {
  private OldAgeActivity target;

  @UiThread
  public OldAgeActivity_ViewBinding(OldAgeActivity target) {
    // With no root given, the lookup covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldAgeActivity_ViewBinding(OldAgeActivity target, View source) {
    this.target = target;

    // If a view is missing or has the wrong type, the lookup throws an exception that names the
    // field.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.recycler_id = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler_id'", RecyclerView.class);
    target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldAgeActivity target = this.target;
    // A second unbind fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.recycler_id = null;
    target.refresh_id = null;
  }
}
