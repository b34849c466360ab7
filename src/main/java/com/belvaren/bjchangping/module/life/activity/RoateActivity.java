/*
 * Shows routes from the user's position to a named store for bus, car, walking or bike travel,
 * using the AMap RouteSearch service. initData reads two LatLng extras and the store name, builds
 * the start and end points, registers this activity as the search listener and starts a bus
 * search. OnTypeClick picks a travel type, or swaps start and end, and calls searchRouteResult,
 * which shows a spinner and starts one asynchronous query. The matching on...RouteSearched
 * callback closes the spinner. Bus plans go into a list; a car, walk or ride result fills a
 * summary bar that opens a detail screen when tapped. The click handler and the callbacks share
 * the points, ROUTE_TYPE, RouteMode and isNormalShow.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;
import com.belvaren.bjchangping.module.life.adapter.BusResultListAdapter;
import com.belvaren.bjchangping.utils.AMapUtil;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.TUtils;

public class RoateActivity extends MToolBarActivity implements RouteSearch.OnRouteSearchListener {
    private Context mContext;
    /**
     * When false, every type click resets the points to cruLatLng → lastLatLng. When true, the
     * points are left as they are. Only the iv_right click flips it (and swaps the points).
     */
    private boolean isNormalShow = false;
    @BindView(R.id.iv_bus)
    ImageView iv_bus;
    @BindView(R.id.iv_car)
    ImageView iv_car;
    @BindView(R.id.iv_walk)
    ImageView iv_walk;
    @BindView(R.id.iv_bike)
    ImageView iv_bike;
    @BindView(R.id.ll_store_bottom)
    LinearLayout ll_store_bottom;
    @BindView(R.id.ll_store_top)
    LinearLayout ll_store_top;

    @BindView(R.id.firstline)
    TextView mRotueTimeDes;
    @BindView(R.id.secondline)
    TextView mRouteDetailDes;
    @BindView(R.id.tv_store)
    TextView tv_store;
    @BindView(R.id.tv_store_top)
    TextView tv_store_top;

    @BindView(R.id.bus_result_list)
    ListView mBusResultList;
    @BindView(R.id.bottom_layout)
    RelativeLayout mBottomLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * The type last chosen, kept so the iv_right click can rerun the same kind of search. It
     * starts at 1 to match the bus search that initData starts.
     */
    private int ROUTE_TYPE = 1;//1.bus 2.car 3.walk 4.bike
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;//驾车结果
    private BusRouteResult mBusRouteResult;//公交结果
    private WalkRouteResult mWalkRouteResult;//步行结果
    private RideRouteResult mRideRouteResult;//骑行结果
    /**
     * Start and end are rebuilt from cruLatLng and lastLatLng on each click while isNormalShow is
     * false, and swapped by the iv_right click.
     */
    private LatLonPoint mStartPoint;//起点，
    private LatLonPoint mEndPoint;//终点，
    /**
     * Passed only to the bus query, which is the only query here that takes a city.
     */
    private String mCurrentCityName = "北京";//当前城市名称

    private final int ROUTE_TYPE_BUS = 1;
    private final int ROUTE_TYPE_DRIVE = 2;
    private final int ROUTE_TYPE_WALK = 3;
    private final int ROUTE_TYPE_RIDE = 4;
    /**
     * Mode passed as the second argument of every query. Every assignment in this class sets it to
     * 0, so iv_right reruns with mode 0 too.
     */
    private int RouteMode;
    /**
     * Origin and destination from the launching Intent, used for the normal order; neither is
     * changed after initData.
     */
    private LatLng cruLatLng, lastLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setMyContentView() {
        return R.layout.activity_roate;
    }

    @OnClick(R.id.ll_back)
    public void goBack(View v) {
        // Closing the screen returns to whatever started it.
        activity.finish();
    }

    @Override
    protected void initData() {
        super.initData();
        tv_title.setText("查看线路");
        // Both LatLng extras are required: a missing one comes back null, and reading latitude
        // below then throws.
        cruLatLng = getIntent().getParcelableExtra("cruLatLng");
        lastLatLng = getIntent().getParcelableExtra("lastLatLng");
        tv_store.setText(getIntent().getStringExtra("name"));
        tv_store_top.setText(getIntent().getStringExtra("name"));
        // The points must be set before the first searchRouteResult call, because that call reads
        // them and returns early when the start is null.
        mStartPoint = new LatLonPoint(cruLatLng.latitude,
                cruLatLng.longitude);
        mEndPoint = new LatLonPoint(lastLatLng.latitude,
                lastLatLng.longitude);
        mRouteSearch = new RouteSearch(this);
        // Registered before the first search so that every async result comes back to the
        // callbacks below.
        mRouteSearch.setRouteSearchListener(this);
        RouteMode = 0;
        // The screen opens on a bus search with mode 0.
        searchRouteResult(ROUTE_TYPE_BUS, 0);
        // Only three icons are set here, so iv_bike keeps its layout drawable until a type is
        // clicked.
        iv_bus.setImageResource(R.drawable.bus_roate);
        iv_car.setImageResource(R.drawable.car);
        iv_walk.setImageResource(R.drawable.walk);
    }

    /**
     * One handler serves all six views and branches on the clicked id; the points are reset before
     * the switch so each search below sees the right order.
     */
    @OnClick({R.id.rl_bus, R.id.rl_car, R.id.rl_walk, R.id.rl_bike, R.id.iv_select_locate, R.id.iv_right})
    public void OnTypeClick(View v) {

        // Normal order (store shown at the bottom): current position → store, as in initData.
        if (!isNormalShow) {
            mStartPoint = new LatLonPoint(cruLatLng.latitude,
                    cruLatLng.longitude);
            mEndPoint = new LatLonPoint(lastLatLng.latitude,
                    lastLatLng.longitude);
        }
        switch (v.getId()) {
            case R.id.iv_right:
                if (isNormalShow) {
                    ll_store_bottom.setVisibility(View.VISIBLE);
                    ll_store_top.setVisibility(View.GONE);
                    isNormalShow = false;
                } else {
                    ll_store_bottom.setVisibility(View.GONE);
                    ll_store_top.setVisibility(View.VISIBLE);
                    isNormalShow = true;
                }
                // Reruns the current type with the current mode after the store label moves
                // between the top and bottom rows, with start and end swapped to match.
                LatLonPoint start = mStartPoint;
                mStartPoint = mEndPoint;
                mEndPoint = start;
                searchRouteResult(ROUTE_TYPE, RouteMode);
                break;
            case R.id.iv_select_locate:
                // This branch only shows a toast; no search is started.
                TUtils.toast("我的位置");
                break;
            case R.id.rl_bike:
                // ROUTE_TYPE is stored before searching so that a later iv_right click repeats
                // this type.
                ROUTE_TYPE = ROUTE_TYPE_RIDE;
                RouteMode = 0;
                searchRouteResult(ROUTE_TYPE_RIDE, RouteMode);
                // Each type branch sets all four icons, so no icon keeps the look left by an
                // earlier choice.
                iv_bus.setImageResource(R.drawable.che_color);
                iv_car.setImageResource(R.drawable.car);
                iv_walk.setImageResource(R.drawable.walk);
                iv_bike.setImageResource(R.drawable.qi_color);
                break;
            case R.id.rl_bus:
                RouteMode = 0;
                ROUTE_TYPE = ROUTE_TYPE_BUS;
                searchRouteResult(ROUTE_TYPE_BUS, RouteMode);
                iv_bus.setImageResource(R.drawable.bus_roate);
                iv_car.setImageResource(R.drawable.car);
                iv_walk.setImageResource(R.drawable.walk);
                iv_bike.setImageResource(R.drawable.qi);
                break;
            case R.id.rl_car:
                RouteMode = 0;
                ROUTE_TYPE = ROUTE_TYPE_DRIVE;
                searchRouteResult(ROUTE_TYPE_DRIVE, RouteMode);
                iv_bus.setImageResource(R.drawable.che_color);
                iv_car.setImageResource(R.drawable.car_color);
                iv_walk.setImageResource(R.drawable.walk);
                iv_bike.setImageResource(R.drawable.qi);
                break;
            case R.id.rl_walk:
                ROUTE_TYPE = ROUTE_TYPE_WALK;
                RouteMode = 0;
                searchRouteResult(ROUTE_TYPE_WALK, RouteMode);
                iv_bus.setImageResource(R.drawable.che_color);
                iv_car.setImageResource(R.drawable.car);
                iv_walk.setImageResource(R.drawable.walk_color);
                iv_bike.setImageResource(R.drawable.qi);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // The spinner is dismissed before any branch runs, so it closes on success, on an empty
        // result and on an error alike.
        dissmissProgressDialog();

        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // Bus results use the list and hide the summary bar; the other three callbacks do the
            // opposite.
            mBottomLayout.setVisibility(View.GONE);
            mBusResultList.setVisibility(View.VISIBLE);
            if (result != null && result.getPaths() != null) {
                LogUtils.e("size---" + result.getPaths().size());
                // An empty path list clears the previous plans and says so.
                if (result.getPaths().size() > 0) {
                    mBusRouteResult = result;
                    // A new adapter is built for each result rather than updating the old one.
                    BusResultListAdapter mBusResultListAdapter = new BusResultListAdapter(activity, mBusRouteResult);
                    mBusResultList.setAdapter(mBusResultListAdapter);
                } else {
                    mBusResultList.setAdapter(null);
                    TUtils.toast("对不起，没有搜索到相关数据！");
                }
            } else {
                TUtils.toast("对不起，没有搜索到相关数据！");
            }
        } else {
            // The raw AMap error code is shown as the message.
            TUtils.toast(errorCode + "");
        }

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only the first driving path is shown and passed on; any further paths are ignored.
        dissmissProgressDialog();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            mBottomLayout.setVisibility(View.VISIBLE);
            mBusResultList.setVisibility(View.GONE);
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    // Each step's road name is logged; the loop has no effect on the screen.
                    for (int i = 0; i < drivePath.getSteps().size(); i++) {
                        DriveStep step = drivePath.getSteps().get(i);
                        LogUtils.e("drivePath----" + step.getRoad());
                    }
                    // The distance and duration are cut to whole units before formatting, e.g.
                    // 1234.9 m becomes 1234 and is then passed to getFriendlyLength.
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                    mRotueTimeDes.setText(des);
                    mRouteDetailDes.setVisibility(View.VISIBLE);
                    // The taxi estimate is cut the same way: 23.8 becomes 23 in the second line.
                    int taxiCost = (int) mDriveRouteResult.getTaxiCost();
                    mRouteDetailDes.setText("打车约" + taxiCost + "元");
                    // The listener is replaced on each successful search and captures this path.
                    // The detail screen must read the same "drive_path" and "drive_result" keys.
                    mBottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(
                                    activity,
                                    DriveRouteDetailActivity.class);
                            intent.putExtra("drive_path", drivePath);
                            intent.putExtra("drive_result",
                                    mDriveRouteResult);
                            startActivity(intent);
                        }
                    });
                } else {
                    noRoute("对不起，没有搜索到相关数据！");
                }
            }
        } else {
            noRoute(errorCode + "");
        }

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        dissmissProgressDialog();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            mBottomLayout.setVisibility(View.VISIBLE);
            mBusResultList.setVisibility(View.GONE);
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mWalkRouteResult = result;
                    // As with driving, only the first walking path is used.
                    final WalkPath walkPath = mWalkRouteResult.getPaths()
                            .get(0);
                    int dis = (int) walkPath.getDistance();
                    int dur = (int) walkPath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                    mRotueTimeDes.setText(des);
                    // Walking has no cost line, so the second line that a drive result may have
                    // shown is hidden.
                    mRouteDetailDes.setVisibility(View.GONE);
                    mBottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(
                                    activity,
                                    WalkRouteDetailActivity.class);
                            // The walk detail screen has to read these two keys.
                            intent.putExtra("walk_path", walkPath);
                            intent.putExtra("walk_result",
                                    mWalkRouteResult);
                            startActivity(intent);
                        }
                    });
                } else {
                    noRoute("对不起，没有搜索到相关数据！");
                }

            }
        } else {
            noRoute(errorCode + "");
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        dissmissProgressDialog();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            mBottomLayout.setVisibility(View.VISIBLE);
            mBusResultList.setVisibility(View.GONE);
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mRideRouteResult = result;
                    // Only the first riding path is used.
                    final RidePath ridePath = mRideRouteResult.getPaths()
                            .get(0);
                    int dis = (int) ridePath.getDistance();
                    int dur = (int) ridePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                    mRotueTimeDes.setText(des);
                    // The second line is hidden as for walking, so no stale taxi cost stays
                    // visible.
                    mRouteDetailDes.setVisibility(View.GONE);
                    mBottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(
                                    activity,
                                    RideRouteDetailActivity.class);
                            // The ride detail screen has to read these two keys.
                            intent.putExtra("ride_path", ridePath);
                            intent.putExtra("ride_result",
                                    mRideRouteResult);
                            startActivity(intent);
                        }
                    });
                } else {
                    noRoute("对不起，没有搜索到相关数据！");
                }

            }
        } else {
            noRoute(errorCode + "");
        }
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // Without a start point no dialog is shown and no query is made.
        if (mStartPoint == null) {
            TUtils.toast("起点未设置");
            return;
        }
        if (mEndPoint == null) {
            TUtils.toast("终点未设置");
        }
        // The spinner goes up before the async call; one of the four callbacks takes it down.
        showProgressDialog();
        // One FromAndTo built from the current points is shared by whichever query branch runs.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_BUS) {// 公交路径规划
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode,
                    mCurrentCityName, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
            mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
        } else if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            // Drive queries pass no waypoints, no avoided areas and an empty avoided road.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        } else if (routeType == ROUTE_TYPE_WALK) {// 步行路径规划
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            mRouteSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        } else if (routeType == ROUTE_TYPE_RIDE) {// 骑行路径规划
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, mode);
            mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
        }


    }

    /**
     * A drive, walk or ride search that found no path or failed: the summary bar of an earlier
     * route is hidden, and why is said.
     */
    private void noRoute(String why) {
        // Only the summary bar is hidden; the bus list, shown only by bus results, is left as it
        // is.
        mBottomLayout.setVisibility(View.GONE);
        TUtils.toast(why);
    }

    /**
     * Created on the first search and reused for every later one.
     */
    private ProgressDialog progDialog = null;

    private void showProgressDialog() {
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        // Cancelling closes only the dialog; the query keeps running and its callback still
        // updates the screen.
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    /**
     * 隐藏进度条对话框
     */
    private void dissmissProgressDialog() {
        // This guards the case where no search has ever created the dialog.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }
}
