/*
 * Shared base for the walking and cycling route detail screens. onCreate passes the saved state to
 * the MapView. initData takes the map, hides the zoom buttons, asks the subclass for the route
 * overlay, hides the node icons, draws the route and then zooms to fit it. Each lifecycle callback
 * is forwarded to the MapView, and the MapView is destroyed before the activity.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.module.life.overlay.RouteOverlay;

/**
 * 步行、骑行路线详情共用：与驾车详情同一个布局（地图 + 分段列表），地图跟着页面的生命周期走。
 * 子类取出 RoateActivity 传来的路线、填好分段列表并给出路线图层，这里把图层画到地图上。
 */
public abstract class BaseRouteDetailActivity extends ToolBarActivity {

    /** 由子类的 *_ViewBinding 绑定 */
    MapView route_map;

    @Override
    public int setMyContentView() {
        return R.layout.activity_drive_route_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // route_map has to be bound by the time super.onCreate returns, because the MapView is
        // created from the saved state right here.
        route_map.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        AMap aMap = route_map.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The subclass fills the step list and builds the overlay on this map; it must return a
        // non-null overlay, because the next lines use it.
        final RouteOverlay overlay = showRoute(aMap);
        // Node icons are hidden, so only the route line is drawn.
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

    /**
     * 取出路线，填好分段列表，返回要画在 aMap 上的路线图层
     */
    protected abstract RouteOverlay showRoute(AMap aMap);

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
        // The map is destroyed before super.onDestroy, while the activity is still fully alive.
        route_map.onDestroy();
        super.onDestroy();
    }
}
