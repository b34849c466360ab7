/*
 * Shows one driving route passed in by the launching intent: an AMap 2D map with the route drawn
 * as an overlay, and a list of the route's steps. initData gets the map and sets its controls. It
 * then reads the path and route result from the intent, fills the step list, and draws the overlay
 * with traffic-colored lines and no node markers. The MapView's lifecycle is forwarded from the
 * activity's own callbacks.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.module.life.adapter.DriveSegmentListAdapter;
import com.belvaren.bjchangping.module.life.overlay.DrivingRouteOverLay;

public class DriveRouteDetailActivity extends ToolBarActivity implements
        AMap.OnMapLoadedListener, AMap.OnMapClickListener,
        AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener,
        AMap.OnMarkerClickListener {

    @BindView(R.id.route_map)
    MapView route_map;

    private AMap aMap;
    UiSettings mUiSetting;

    /**
     * Both come from the intent. mDrivePath supplies the steps for the list and the line for the
     * overlay; mDriveRouteResult supplies the overlay's start and end points.
     */
    private DrivePath mDrivePath;
    private DriveRouteResult mDriveRouteResult;
    private DrivingRouteOverLay mDrivingRouteOverLay;
    private TextView mTitle, mTitleDriveRoute, mDesDriveRoute;

    private DriveSegmentListAdapter mDriveSegmentListAdapter;
    private ListView mDriveSegmentList;

    @Override
    public int setMyContentView() {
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
        // getMap is called only when no map is held yet.
        if (aMap == null) {
            aMap = route_map.getMap();

        }
        registerListener();
        // Zoom buttons are hidden, the compass is shown and the logo sits at the bottom centre.
        mUiSetting = aMap.getUiSettings();
        mUiSetting.setZoomControlsEnabled(false);
        //显示指南针
        mUiSetting.setCompassEnabled(true);
        mUiSetting.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_CENTER);

        // Must run before configureListView and the overlay, since both read mDrivePath and
        // mDriveRouteResult; if the extras are absent, these fields stay null.
        getIntentData();
        configureListView();
        // Removes any markers or lines already on the map before the route is drawn.
        aMap.clear();
        mDrivingRouteOverLay = new DrivingRouteOverLay(
                activity, aMap, mDrivePath,
                mDriveRouteResult.getStartPos(),
                mDriveRouteResult.getTargetPos(), null);
        mDrivingRouteOverLay.setNodeIconVisibility(false);//设置节点marker是否显示
        mDrivingRouteOverLay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
        // The old overlay is removed before the new one is added. zoomToSpan comes last so the
        // camera fits the drawn route, once the map has its size (after layout).
        mDrivingRouteOverLay.removeFromMap();
        mDrivingRouteOverLay.addToMap();
        route_map.post(new Runnable() {
            @Override
            public void run() {
                mDrivingRouteOverLay.zoomToSpan();
            }
        });
    }

    private void registerListener() {
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    private void configureListView() {
        mDriveSegmentList = (ListView) findViewById(R.id.bus_segment_list);
        // Built with the application context and the path's steps, one row per step.
        mDriveSegmentListAdapter = new DriveSegmentListAdapter(
                this.getApplicationContext(),
                mDrivePath.getSteps());

        mDriveSegmentList.setAdapter(mDriveSegmentListAdapter);

    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Extras are read only when an intent exists; otherwise both fields keep their current
        // values.
        if (intent != null) {
            mDrivePath = intent.getParcelableExtra("drive_path");
            mDriveRouteResult = intent.getParcelableExtra("drive_result");
        }

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state alongside the activity's.
        route_map.onSaveInstanceState(outState);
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
    protected void onDestroy() {
        // The map view is destroyed before super.onDestroy, while the activity is still in place.
        route_map.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }


    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }
}
