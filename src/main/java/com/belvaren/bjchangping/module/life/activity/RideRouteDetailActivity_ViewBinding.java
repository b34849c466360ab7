/*
 * Looks up RideRouteDetailActivity's segment ListView and MapView by id in a view tree, failing
 * with the field's name if either is absent, and clears both fields on unbind.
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

public class RideRouteDetailActivity_ViewBinding implements Unbinder {
  private RideRouteDetailActivity target;

  @UiThread
  public RideRouteDetailActivity_ViewBinding(RideRouteDetailActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideRouteDetailActivity_ViewBinding(RideRouteDetailActivity target, View source) {
    this.target = target;

    target.mRideSegmentList = Utils.findRequiredViewAsType(source, R.id.bus_segment_list, "field 'mRideSegmentList'", ListView.class);
    target.route_map = Utils.findRequiredViewAsType(source, R.id.route_map, "field 'route_map'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RideRouteDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRideSegmentList = null;
    target.route_map = null;
  }
}
