/*
 * Shows one place on an AMap map with a marker, its name and an optional description. onCreate
 * passes the saved state to the map and registers a receiver for the two map-app package actions.
 * initData parses the place from the extras, adds the marker, centres the camera and turns on the
 * my-location layer, with this activity as the location source. "Navigate" opens MapDialog; its
 * broadcast reaches mapReceiver, which launches the chosen app through openMapApp. "Route" sends
 * the current or default position and the place to the route screen.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;
import com.belvaren.bjchangping.module.life.dialog.MapDialog;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.StringUtils;

/**
 * 在地图上查看一个地点（商家、养老院）：标记、名称和介绍。
 * “导航”弹出 MapDialog 选高德/百度，选中的地图应用由这里的广播接收者打开；
 * “路线”从当前位置（取不到时用区中心）到这个地点做路线规划。
 * 读取 "Lat"、"Lng"、"name"、"dec"（LockMapActivity 没有 "dec"）。
 */
public class MapActivity extends MToolBarActivity implements LocationSource {

    /** 取不到当前位置时的起点：昌平区中心 */
    private static final LatLng DEFAULT_LATLNG = new LatLng(40.2207, 116.2312);

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.map_view)
    MapView map_view;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_dec)
    TextView tv_dec;

    /**
     * Set in initData; GoRoute reads the my-location fix from it.
     */
    private AMap aMap;
    /**
     * Parsed once in initData; the marker, camera, route screen and map-app URI all use this one
     * value.
     */
    private LatLng placeLatLng;
    /**
     * Used as the marker title, the route destination name and the URI-encoded destination name.
     */
    private String name;

    /**
     * MapDialog 选中已安装的地图后发来的广播，action 就是那个地图应用的包名
     */
    private BroadcastReceiver mapReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is the chosen app's package name, and openMapApp uses it to decide which
            // URI to build.
            openMapApp(intent.getAction());
        }
    };

    @Override
    protected int setMyContentView() {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        map_view.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.autonavi.minimap");
        filter.addAction("com.baidu.BaiduMap");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(mapReceiver, filter);
    }

    @Override
    protected void initData() {
        super.initData();
        name = getIntent().getStringExtra("name");
        String dec = getIntent().getStringExtra("dec");
        tv_title.setText(name);
        tv_name.setText(name);
        // Without a description the line is hidden rather than left blank; LockMapActivity never
        // passes one.
        if (StringUtils.isEmpty(dec)) {
            tv_dec.setVisibility(View.GONE);
        } else {
            tv_dec.setText(dec);
        }
        placeLatLng = toLatLng(getIntent().getStringExtra("Lat"), getIntent().getStringExtra("Lng"));
        aMap = map_view.getMap();
        aMap.setLocationSource(this);
        // Turning on my-location makes the map call activate() on this activity, which is the
        // LocationSource.
        aMap.setMyLocationEnabled(true);
        aMap.addMarker(new MarkerOptions().position(placeLatLng).title(name).snippet(dec));
        // The camera centres on the place at zoom level 15.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(placeLatLng, 15));
    }

    @OnClick(R.id.ll_back)
    public void goBack(View v) {
        activity.finish();
    }

    @OnClick(R.id.tv_navi)
    public void GoNavi(View v) {
        new MapDialog(activity, R.style.dialog_base).show();
    }

    @OnClick(R.id.tv_route)
    public void GoRoute(View v) {
        Location location = aMap.getMyLocation();
        // getMyLocation is null when activate found no fix or had no permission; the route then
        // starts from DEFAULT_LATLNG.
        LatLng cruLatLng = location == null ? DEFAULT_LATLNG
                : new LatLng(location.getLatitude(), location.getLongitude());
        PageCtrl.start2RouteActivity(activity, cruLatLng, placeLatLng, name);
    }

    /**
     * 用地图应用的 URI 打开它，规划到这个地点的路线
     */
    private void openMapApp(String pkg) {
        String lat = String.valueOf(placeLatLng.latitude);
        String lng = String.valueOf(placeLatLng.longitude);
        Uri uri;
        // Any action other than this one takes the second branch; only these two actions are
        // registered.
        if ("com.autonavi.minimap".equals(pkg)) {
            // The name is passed through Uri.encode, so spaces, Chinese characters or '&' in it
            // cannot break the query string.
            uri = Uri.parse("androidamap://route?sourceApplication=" + getPackageName()
                    + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(name) + "&dev=0&t=0");
        } else {
            uri = Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng
                    + "|name:" + Uri.encode(name) + "&coord_type=gcj02&mode=driving&src=" + getPackageName());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage makes only the chosen app handle the intent.
        intent.setPackage(pkg);
        startActivity(intent);
    }

    /**
     * 地图的定位源：系统最近一次定位，GPS坐标换成高德坐标后交给地图
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // This is a one-shot read of the last cached fix, network first and then GPS; no
            // updates are requested, so the dot does not follow movement.
            Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location != null) {
                // The raw fix is converted from GPS coordinates to the map's coordinate system so
                // the dot lines up with the marker; the same Location object is then updated in
                // place.
                LatLng latLng = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                        .coord(new LatLng(location.getLatitude(), location.getLongitude())).convert();
                location.setLatitude(latLng.latitude);
                location.setLongitude(latLng.longitude);
                listener.onLocationChanged(location);
            }
        } catch (SecurityException e) {
            LogUtils.e("没有定位权限");
        }
    }

    /**
     * Nothing needs stopping, because activate registers no listener.
     */
    @Override
    public void deactivate() {
    }

    /**
     * 坐标是字符串，空的或不是数字时用区中心
     */
    private static LatLng toLatLng(String lat, String lng) {
        try {
            // "40.1" and "116.2" parse into a point. A null extra makes parseDouble throw
            // NullPointerException, while "" or "abc" throw NumberFormatException. If either value
            // is bad, both coordinates fall back to the default.
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (NullPointerException | NumberFormatException e) {
            return DEFAULT_LATLNG;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map_view.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map_view.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed first, so no late broadcast can reach an activity whose map is
        // already destroyed.
        unregisterReceiver(mapReceiver);
        map_view.onDestroy();
        super.onDestroy();
    }
}
