/*
 * Gives the shared route detail screen a walking route. showRoute reads the path and the route
 * result from the intent extras "walk_path" and "walk_result". It fills the step list from the
 * path's steps and returns a WalkRouteOverlay built from the same path, using the result's start
 * and target points.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.module.life.adapter.WalkSegmentListAdapter;
import com.belvaren.bjchangping.module.life.overlay.RouteOverlay;
import com.belvaren.bjchangping.module.life.overlay.WalkRouteOverlay;

/**
 * 步行路线详情：把 RoateActivity 传来的路线（"walk_path"、"walk_result"）画在地图上，下面列出每一步。
 */
public class WalkRouteDetailActivity extends BaseRouteDetailActivity {

    @BindView(R.id.bus_segment_list)
    ListView mWalkSegmentList;

    @Override
    protected RouteOverlay showRoute(AMap aMap) {
        WalkPath walkPath = getIntent().getParcelableExtra("walk_path");
        WalkRouteResult walkRouteResult = getIntent().getParcelableExtra("walk_result");
        // Both extras must be present; a missing one comes back null and the calls on it throw.
        mWalkSegmentList.setAdapter(new WalkSegmentListAdapter(getApplicationContext(), walkPath.getSteps()));
        return new WalkRouteOverlay(aMap, walkPath, walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
    }
}
