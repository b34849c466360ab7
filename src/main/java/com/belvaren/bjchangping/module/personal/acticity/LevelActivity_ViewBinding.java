/*
 * ButterKnife view binding for LevelActivity. The two-argument constructor looks up seven required
 * views in the source view, checks each one's type and assigns it to the activity's fields. The
 * one-argument constructor uses the window's decor view as the source. unbind clears the stored
 * target first and then nulls each bound field, so it succeeds only once.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.custorm.CircleImageView;
import com.belvaren.bjchangping.custorm.seekbar.UiSeeKBar;

public class LevelActivity_ViewBinding implements Unbinder {
  private LevelActivity target;

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target) {
    // Delegates with the decor view, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_level, "field 'recyclerView'", RecyclerView.class);
    target.seekbar_lv = Utils.findRequiredViewAsType(source, R.id.seekbar_lv, "field 'seekbar_lv'", UiSeeKBar.class);
    target.tv_need = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tv_need'", TextView.class);
    target.tv_now_lv = Utils.findRequiredViewAsType(source, R.id.tv_now_lv, "field 'tv_now_lv'", TextView.class);
    target.mylevel_activity_level = Utils.findRequiredViewAsType(source, R.id.mylevel_activity_level, "field 'mylevel_activity_level'", TextView.class);
    target.iv_activity_level = Utils.findRequiredViewAsType(source, R.id.iv_activity_level, "field 'iv_activity_level'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelActivity target = this.target;
    // Fails fast on a repeated unbind instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.title_toolbar = null;
    target.recyclerView = null;
    target.seekbar_lv = null;
    target.tv_need = null;
    target.tv_now_lv = null;
    target.mylevel_activity_level = null;
    target.iv_activity_level = null;
  }
}
