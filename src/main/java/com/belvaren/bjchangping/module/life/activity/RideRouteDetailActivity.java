/*
 * Gives the shared route detail screen a riding route. showRoute reads the path and the route
 * result from the intent extras "ride_path" and "ride_result". It fills the step list from the
 * path's steps and returns a RideRouteOverlay built from the same path, using the result's start
 * and target points.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.module.life.adapter.RideSegmentListAdapter;
import com.belvaren.bjchangping.module.life.overlay.RideRouteOverlay;
import com.belvaren.bjchangping.module.life.overlay.RouteOverlay;

/**
 * 骑行路线详情：把 RoateActivity 传来的路线（"ride_path"、"ride_result"）画在地图上，下面列出每一步。
 */
public class RideRouteDetailActivity extends BaseRouteDetailActivity {

    @BindView(R.id.bus_segment_list)
    ListView mRideSegmentList;

    @Override
    protected RouteOverlay showRoute(AMap aMap) {
        RidePath ridePath = getIntent().getParcelableExtra("ride_path");
        RideRouteResult rideRouteResult = getIntent().getParcelableExtra("ride_result");
        // Both extras must be present; a missing one comes back null and the calls on it throw.
        mRideSegmentList.setAdapter(new RideSegmentListAdapter(getApplicationContext(), ridePath.getSteps()));
        return new RideRouteOverlay(aMap, ridePath, rideRouteResult.getStartPos(), rideRouteResult.getTargetPos());
    }
}
