/*
 * Lists incubator entries page by page for the id passed in the "position" extra, with
 * pull-to-refresh, load-more and per-item actions. initList sends id, Page and PageSize on an io
 * thread and passes replies with code "200" to setListData on the main thread. mFlagRefresh
 * decides whether that data replaces the list or is appended. onRefresh and onLoadmore set Page
 * and the flag before calling initList, so those fields must be right before each request. Tapping
 * the call area dials the entry's number after a CALL_PHONE check, and tapping the item opens its
 * news URL in a web view.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.life.newbean.IncubatorBean;
import com.belvaren.bjchangping.model.life.newbean.IncubatorEntity;
import com.belvaren.bjchangping.module.life.adapter.IncubatorAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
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

/**
 * 孵化器
 */

public class IncubatorActivity extends ToolBarActivity implements OnRefreshListener,
        OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    IncubatorAdapter adapter;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    /**
     * This value is sent as PageSize, and the end-of-list check in initList compares against it.
     */
    int PageSize = 15;
    /**
     * Page numbers start at 1: refresh resets to 1 and each load-more adds one, so the third
     * load-more asks for page 4.
     */
    int Page = 1;
    /**
     * Copy of the "position" extra, kept and logged in initData.
     */
    String typeId;
    boolean mFlagRefresh = true;//标识     刷新 or 加载更多
    @Override
    public int setMyContentView() {
        return R.layout.activity_incubator;
    }

    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("孵化器");

        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        // Starts with no data; the first reply fills it through setNewData because mFlagRefresh
        // starts true.
        adapter = new IncubatorAdapter(null);
        //添加自定义分割线
        int dy = (int) getResources().getDimension(R.dimen.x2);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, 0, dy, getResources().getColor(R.color.color_e8e8e8)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(layoutManager);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        typeId = getIntent().getStringExtra("position");
        LogUtils.i("position-----"+typeId);
        initList();
    }

    private void initList() {
        // A new map is built for every request with all values as strings; the second page sends
        // id=<extra>, Page=2, PageSize=15.
        Map<String, String> map = new HashMap<>();
        map.put("id",getIntent().getStringExtra("position"));
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        Factory.provideHttpService().getincubator(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IncubatorEntity, Boolean>() {
                    @Override
                    public Boolean call(IncubatorEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IncubatorEntity>() {
                    @Override
                    public void call(IncubatorEntity entity) {
                        LogUtils.i("code--"+entity.code);
                        // The code is compared as a string; any other code changes nothing on
                        // screen.
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                            // A page shorter than PageSize counts as the last one. For example, 9
                            // rows (less than 15) turns load-more off, while exactly 15 rows
                            // leaves it on, so one more page, possibly empty, can still be
                            // requested.
                            if (entity.data.size() < PageSize) {
                                refresh_id.setLoadmoreFinished(true);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Network or parsing failures are only logged; the list and refresh state stay
                    // as they were.
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--"+throwable.getMessage());
                    }
                });
    }

    /**
     * On a refresh the reply replaces every row. On a load-more it is appended, and
     * loadMoreComplete tells the adapter that this page's load has ended.
     */
    public void setListData(List<IncubatorBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looked up from the adapter passed to the callback and cast to IncubatorBean, which the
        // adapter's rows are expected to hold.
        IncubatorBean bean= (IncubatorBean) adapter.getItem(position);
        // Only the call area and the whole item react; clicks on other child views are ignored.
        switch (view.getId()) {
            case R.id.ll_call:
                Call(bean.getTel());
                break;
            case R.id.item:
                // The web view is started from mContext, which is cast to Activity for this call.
                PageCtrl.start2NWebViewActivity((Activity) mContext, bean.getNewsurl(), bean.getTitle());
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page is raised before the request and mFlagRefresh cleared, so the reply is appended
        // instead of replacing the list; clearing the finished flag afterwards lets a later scroll
        // load again.
        Page++;
        mFlagRefresh = false;
        initList();
        refresh_id.finishLoadmore();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both resets happen inside the delayed runnable, two seconds after the pull, so
                // the request always asks for page 1 in replace mode.
                Page = 1;
                mFlagRefresh = true;
                initList();
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }

    private void Call(String tel) {
        // ACTION_DIAL opens the dialer with the number filled in from a "tel:" URI; it is started
        // only once the permission result comes back granted.
        Intent mIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tel);
        mIntent.setData(data);
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // On denial a dialog offers to open this package's app-details settings so
                        // the user can grant the permission there; "取消" only closes the dialog.
                        if (!aBoolean) {
                            new AlertDialog.Builder(activity).setTitle("应用缺少权限,请授权")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //使用自带intent跳转权限管理
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", activity
                                                    .getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();

                        } else {
                            activity.startActivity(mIntent);
                        }
                    }
                });

    }
}
