/*
 * Lists entries of one category, chosen by an intent extra, as a paged, pull-to-refresh list, and
 * lets a tap on an entry's call area dial its phone number. initData builds the list and loads
 * page 1 for that category. Refresh and load-more set the shared Page and mFlagRefresh fields,
 * then reuse initList with the same typeId. Dialing first requests the CALL_PHONE permission and
 * opens the dialer only if it is granted.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.Manifest;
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
import com.belvaren.bjchangping.model.life.newbean.ChapterBean;
import com.belvaren.bjchangping.model.life.newbean.ChapterEntity;
import com.belvaren.bjchangping.module.life.adapter.ChapterAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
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
 * 模块： 正规刻章
 */
public class ChapterActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener{
    int PageSize=15;
    int Page=1;
    boolean mFlagRefresh = true;
    /**
     * Category id read from the "position" intent extra. It is sent as the "id" parameter on every
     * page request, so refresh and load-more stay in the same category.
     */
    String typeId;
    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    ChapterAdapter adapter;

    @Override
    public int setMyContentView() {
        // Reuses the activity_incubator layout, which must contain recycler_id, refresh_id and
        // title_toolbar for the binding to succeed.
        return  R.layout.activity_incubator;
    }

    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("正规刻章");
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        adapter  = new ChapterAdapter(null);
        int mSpace =  (int) getResources().getDimension(R.dimen.x2);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, mSpace, getResources().getColor(R.color.color_e8e8e8)));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // If the extra is missing, typeId is null and null is put as the "id" value.
        typeId = getIntent().getStringExtra("position");
        initList(typeId);
    }

    private void initList(String typeId) {
        final Map<String, String> map = new HashMap<>();
        map.put("id", typeId);
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        // The fetch runs on an IO thread and the reply is handled on the main thread. Only code
        // "200" updates the list; other codes are logged and otherwise ignored.
        Factory.provideHttpService().getChapter(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ChapterEntity, Boolean>() {
                    @Override
                    public Boolean call(ChapterEntity entity) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChapterEntity>() {
                    @Override
                    public void call(ChapterEntity entity) {
                        LogUtils.i("code--"+entity.code);
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                            // For example, a PageSize of 15 and a reply of 4 rows means no later
                            // page exists, so load-more is switched off.
                            if (entity.data.size() < PageSize) {
                                refresh_id.setLoadmoreFinished(true);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        // A failed load-more undoes its Page++, so the next one asks for that
                        // page again.
                        if (!mFlagRefresh) {
                            Page--;
                        }
                    }
                });
    }

    /**
     * setNewData replaces the rows for a refresh or the first load; addData appends a further
     * page, and loadMoreComplete ends the adapter's own load-more state.
     */
    public void setListData(List<ChapterBean> list) {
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
        ChapterBean bean  = (ChapterBean) adapter.getItem(position);
        // Only taps on the ll_call child act; other registered child views fall through the switch
        // with no effect.
        switch (view.getId()){
            case R.id.ll_call:
                Call(bean.getTel());
                break;
        }
    }


    /**
     * Builds a dial intent for the number, then asks for CALL_PHONE through RxPermissions. The
     * dial screen opens only when the permission is granted; otherwise a dialog offers to open
     * this app's settings page.
     */
    private void Call(String call) {
        Intent mIntent = new Intent(Intent.ACTION_DIAL);
        // For example, "010-1234" gives tel:010-1234; the number is neither checked nor cleaned.
        Uri data = Uri.parse("tel:" + call);
        mIntent.setData(data);
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            new AlertDialog.Builder(activity)
                                    .setTitle("应用缺少权限,请授权")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // The package URI with this app's package name targets
                                            // its own details screen, where the user can grant the
                                            // permission.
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
                            activity.startActivity(mIntent);
                        }
                    }
                });
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page and mFlagRefresh are set before initList, which reads Page at once but reads
        // mFlagRefresh only when the response or error arrives. The finish calls below run before
        // that arrival.
        Page++;
        mFlagRefresh = false;
        initList(typeId);
        refresh_id.finishLoadmore();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload waits 2000 ms, then restarts from page 1 in replace mode and re-enables
        // load-more.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                initList(typeId);
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }


}
