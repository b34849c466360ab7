/*
 * Shows a paged list of activities with pull-to-refresh and load-more. Page and mFlagRefresh are
 * shared between the two listeners and the response callback. onRefresh resets to page 1 and marks
 * the next response as a replacement; onLoadmore advances the page and marks it as an append.
 * setListData reads that flag when the response arrives. Load-more is switched off by a short page
 * or a non-200 code, and only a refresh switches it back on.
 */
package com.belvaren.bjchangping.module.life.activity;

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
import com.belvaren.bjchangping.model.life.ActiveListBean;
import com.belvaren.bjchangping.model.life.ActiveListEntity;
import com.belvaren.bjchangping.module.life.adapter.ActivitiesAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 活动列表，每页15条；下拉刷新第一页，上拉加载下一页，点一项进活动详情。
 */
public class ActivitiesActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Sent as the "PageSize" parameter and compared with the returned count to detect the last
     * page.
     */
    int PageSize = 15;
    /**
     * 1-based page number; initData loads page 1, and each load-more first increments it.
     */
    int Page = 1;
    /**
     * Must be set before initList, because the asynchronous callback reads it to choose replace
     * (true) or append (false).
     */
    boolean mFlagRefresh = true;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.recycler_id)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    private ActivitiesAdapter adapter;

    @Override
    public int setMyContentView() {
        return R.layout.activity_activities;
    }

    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("活动");
        // The adapter starts with no data; the first response fills it through setNewData.
        adapter = new ActivitiesAdapter(null, "0");
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        int mSpace = (int) getResources().getDimension(R.dimen.x20);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, mSpace, getResources().getColor(R.color.color_f0f1f5)));
        recyclerView.setAdapter(adapter);
        // Only taps on an item's child views reach onItemChildClick below.
        adapter.setOnItemChildClickListener(this);
        initList();
    }

    private void initList() {
        Map<String, String> map = new HashMap<>();
        // The site id is fixed at "1" for every page request.
        map.put("siteid", "1");
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        Factory.provideHttpService().getActivitiesList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveListEntity>() {
                    @Override
                    public void call(ActiveListEntity entity) {
                        LogUtils.i("code--" + entity.code);
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                            // With PageSize 15, a page of 7 items is treated as the last page and
                            // load-more turns off. A full page of 15 leaves it on, so one more
                            // page is requested, and if that page comes back empty (0 < 15) it
                            // turns off then.
                            if (entity.data.size() < PageSize) {
                                refresh_id.setLoadmoreFinished(true);
                            }
                        } else {
                            // Any non-200 code also disables load-more, and data already in the
                            // list is left untouched.
                            refresh_id.setLoadmoreFinished(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

    public void setListData(List<ActiveListBean> list) {
        if (mFlagRefresh) {//下拉刷新
            // Replaces the whole list, dropping pages loaded earlier.
            adapter.setNewData(list);
        } else {//上拉加载
            // Appends after the existing items, then tells the adapter that this load-more round
            // is done.
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page advances before the request, so the request asks for the next page.
        Page++;
        mFlagRefresh = false;
        initList();
        // The footer animation ends as soon as the request starts; the items arrive later through
        // setListData.
        refresh_id.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        Page = 1;
        mFlagRefresh = true;
        // Re-enables load-more, since a short page or an error earlier may have disabled it.
        refresh_id.setLoadmoreFinished(false);
        initList();
        refresh_id.finishRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item at the tapped position is cast to ActiveListBean, and its id is passed to
        // PageCtrl to open the activity detail.
        ActiveListBean bean = (ActiveListBean) adapter.getItem(position);
        PageCtrl.start2ActivitiesDetialActivity(activity, bean.getId());
    }
}
