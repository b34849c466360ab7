/*
 * Wires WalkRouteDetailActivity's segment ListView and route MapView into its fields. The
 * one-argument constructor looks both views up in the window's decor view. unbind sets both fields
 * back to null and drops the target, so a second unbind throws IllegalStateException.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.belvaren.bjchangping.R;

public class WalkRouteDetailActivity_ViewBinding implements Unbinder {
  private WalkRouteDetailActivity target;

  @UiThread
  public WalkRouteDetailActivity_ViewBinding(WalkRouteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalkRouteDetailActivity_ViewBinding(WalkRouteDetailActivity target, View source) {
    this.target = target;

    // The field mWalkSegmentList is bound to the view with id bus_segment_list, and the call
    // throws if that view is missing or of another type.
    target.mWalkSegmentList = Utils.findRequiredViewAsType(source, R.id.bus_segment_list, "field 'mWalkSegmentList'", ListView.class);
    target.route_map = Utils.findRequiredViewAsType(source, R.id.route_map, "field 'route_map'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalkRouteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWalkSegmentList = null;
    target.route_map = null;
  }
}
