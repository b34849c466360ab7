package com.belvaren.bjchangping.module.life.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.module.life.adapter.RideSegmentListAdapter;
import com.belvaren.bjchangping.module.life.overlay.RideRouteOverlay;

/**
 * 骑行路线详情：把 RoateActivity 传来的路线（"ride_path"、"ride_result"）画在地图上，下面列出每一步。
 */
public class RideRouteDetailActivity extends ToolBarActivity {

    @BindView(R.id.bus_segment_list)
    ListView mRideSegmentList;
    @BindView(R.id.route_map)
    MapView route_map;

    private AMap aMap;
    private RidePath mRidePath;
    private RideRouteResult mRideRouteResult;

    @Override
    public int setMyContentView() {
        // 与驾车详情同一个布局：地图 + 分段列表
        return R.layout.activity_drive_route_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        route_map.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        aMap = route_map.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        mRidePath = getIntent().getParcelableExtra("ride_path");
        mRideRouteResult = getIntent().getParcelableExtra("ride_result");
        mRideSegmentList.setAdapter(new RideSegmentListAdapter(getApplicationContext(), mRidePath.getSteps()));
        final RideRouteOverlay overlay = new RideRouteOverlay(aMap, mRidePath,
                mRideRouteResult.getStartPos(), mRideRouteResult.getTargetPos());
        overlay.setNodeIconVisibility(false);
        overlay.addToMap();
        // 地图布局之后才能按路线范围移动镜头
        route_map.post(new Runnable() {
            @Override
            public void run() {
                overlay.zoomToSpan();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        route_map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        route_map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        route_map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        route_map.onDestroy();
        super.onDestroy();
    }
}
