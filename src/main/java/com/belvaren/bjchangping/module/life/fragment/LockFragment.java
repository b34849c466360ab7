/*
 * Shows a paged list of entries of one type, with pull-to-refresh and load-more, and lets a row
 * either dial its phone number or open its location on a map. initData sets up the list and
 * requests the first page for the typeId given to newInstance. initList sends Page, PageSize and
 * typeId to the service and passes a code 200 result to setListData on the main thread. Page and
 * mFlagRefresh are shared state: onRefresh and onLoadmore set them before each request, and they
 * decide which page is asked for and whether rows replace or extend the list.
 */
package com.belvaren.bjchangping.module.life.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.life.newbean.LockBean;
import com.belvaren.bjchangping.model.life.newbean.LockEntity;
import com.belvaren.bjchangping.module.life.adapter.OpenLockadapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.HandlerTip;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LockFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.recycler_id)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    private OpenLockadapter adapter;
    /**
     * Read from the fragment arguments in initData and reused for every later page request.
     */
    String typeId ;
    /**
     * Rows requested per call, sent as the PageSize string.
     */
    int PageSize = 15;
    /**
     * Page number counted from 1; onRefresh resets it to 1 and each onLoadmore adds one before it
     * requests.
     */
    int Page = 1;
    /**
     * true means the next reply replaces the list and false means it is appended; it is set just
     * before each request.
     */
    boolean mFlagRefresh = true;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_wenzheng_all;
    }

    @Override
    public void initView() {

    }
    /**
     * typeId travels in the argument Bundle, so it survives the fragment being recreated by the
     * system, and initData reads it back.
     */
    public static LockFragment newInstance(String typeId){
        LockFragment fragment = new LockFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initData() {
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        // Starts with no data; the first reply fills it through setListData while mFlagRefresh is
        // still true.
        adapter = new OpenLockadapter(null);
        // R.dimen.x2 gives the divider thickness, cast from float pixels to int.
        int height = (int) getResources().getDimension(R.dimen.x2);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, 0, height, getResources().getColor(R.color.color_e8e8e8)));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Needs the Bundle set by newInstance; without arguments, this line throws a
        // NullPointerException.
        typeId = getArguments().getString("typeId");
        LogUtils.i("code--"+typeId);
        initList(typeId);
    }
    private void  initList(String typeId){
        // All values are sent as strings, so the first load-more sends Page=2 and PageSize=15.
        Map<String,String> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("Page", ""+Page);
        map.put("PageSize", ""+PageSize);
        // The request runs on the io scheduler, and its result is delivered on the main thread,
        // where the adapter and the refresh layout can be touched.
        Factory.provideHttpService().getLockList(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LockEntity, Boolean>() {
                    @Override
                    public Boolean call(LockEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LockEntity>() {
                    @Override
                    public void call(LockEntity entity) {
                        LogUtils.i("code--"+entity.code);
                        // Any other code is logged and dropped, and the list and load-more state
                        // stay as they were.
                        if ("200".equals(entity.code)){
                            setListData(entity.data);
                            // Fewer than 15 rows marks the last page and stops load-more. A full
                            // page of exactly 15 keeps load-more on, so the next page may come
                            // back empty.
                            if (entity.data.size()<PageSize){
                                refresh_id.setLoadmoreFinished(true);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; nothing on screen changes.
                        LogUtils.i("throwable--"+throwable.getMessage());
                    }
                });

    }

    /**
     * Replaces the adapter data on refresh and appends it on load-more, choosing by mFlagRefresh
     * as it stands when the reply arrives.
     */
    public void setListData(List<LockBean> list) {
        if (mFlagRefresh) {//下拉刷新
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {//上拉加载
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            // Tells the adapter's own load-more state that the append is done; the paging gestures
            // themselves come from the SmartRefreshLayout.
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request so that initList sends the next page; after the first
        // load-more, Page goes from 1 to 2.
        Page++;
        mFlagRefresh = false;
        initList(typeId);
        // These run as soon as the request is issued, before its reply arrives; a short reply can
        // still turn load-more off, because the callback's setLoadmoreFinished(true) comes after
        // this false.
        refresh_id.finishLoadmore();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms before resetting paging and requesting again, which keeps the refresh
        // header visible for that time.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page back at 1 with mFlagRefresh true makes the next reply replace the whole
                // list.
                Page = 1;
                mFlagRefresh = true;
                initList(typeId);
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);//恢复上拉状态
            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the bean for the clicked row; the id of the tapped child view decides between
        // dialling and showing the location.
        LockBean bean = (LockBean)adapter.getItem(position);
        switch (view.getId()){
            case R.id.ll_call:
                Call(bean.getTel());
                break;
            case R.id.ll_location:
                // Asks for coarse location before opening the map, and the result arrives in the
                // callback below.
                RxPermissions.getInstance(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            TUtils.toast("缺少必要权限，应用无法启动");
                            // After 1800 ms, the app's system details screen opens so that the
                            // permission can be granted there.
                            HandlerTip.getInstance().postDelayed(1800, new HandlerTip.HandlerCallback() {
                                @Override
                                public void postDelayed() {
                                    final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);

                                }
                            });

                        }else {
                            // Passes the row's latitude, longitude and title to the map screen.
                            PageCtrl.start2LockMapActivity(activity,bean.getLat(),bean.getLng(),bean.getTitle());
                        }
                    }
                });
                break;

                default:
                    break;
        }
    }
    /**
     * Builds a dial intent for tel:<number> (for example tel:12345) and starts it only once
     * CALL_PHONE is granted; if it is denied, a dialog offers to open the app settings screen or
     * to cancel.
     */
    private void Call(String call) {
        Intent mIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + call);
        mIntent.setData(data);
        RxPermissions.getInstance(activity).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (!granted) {
                    new AlertDialog.Builder(activity)
                            .setTitle("应用缺少权限,请授权")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    // ACTION_DIAL opens the dialler with the number filled in rather than placing
                    // the call.
                    activity.startActivity(mIntent);
                }
            }
        });
    }

}
