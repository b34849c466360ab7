/*
 * Fetches pages for a list screen and feeds them into a BaseQuickAdapter. The constructor
 * registers itself as the adapter's load-more listener and the layout's refresh listener, then
 * fetches page 1 at once. onRefresh and onLoadMoreRequested set Page and mFlagRefresh before
 * calling load. load's callbacks read both to decide whether to replace or append, whether to end
 * the refresh, and whether to roll Page back.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.model.base.BaseEntity;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.SPUtil;
import com.belvaren.bjchangping.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的收藏、我的吐槽共用的分页加载：按登录用户取第 Page 页（每页 15 条），下拉刷新换掉列表，上拉加载追加；
 * "209" 表示没有更多；出错时退回页码；列表为空时显示空提示。
 */
class PageListLoader<T> implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /** 取一页的请求（参数里已有 siteid、uid、Page、PageSize） */
    interface PageRequest<T> {
        /**
         * Each screen supplies the endpoint. The code and data of the returned entity drive the
         * handling in load.
         */
        Observable<? extends BaseEntity<List<T>>> page(Map<String, String> map);
    }

    private static final int PageSize = 15;
    /**
     * The 1-based page number sent by the next load.
     */
    private int Page = 1;
    /**
     * true：下一次结果替换列表并结束下拉刷新；false：追加
     */
    private boolean mFlagRefresh = true;
    private final SmartRefreshLayout swipe_layout;
    private final BaseQuickAdapter<T, ?> adapter;
    private final View emptyView;
    private final PageRequest<T> request;

    /** 挂上上拉加载和下拉刷新，并取第一页 */
    PageListLoader(SmartRefreshLayout swipe_layout, RecyclerView list, BaseQuickAdapter<T, ?> adapter, View emptyView,
                   PageRequest<T> request) {
        this.swipe_layout = swipe_layout;
        this.adapter = adapter;
        this.emptyView = emptyView;
        this.request = request;
        adapter.setOnLoadMoreListener(this, list);
        swipe_layout.setOnRefreshListener(this);
        load();
    }

    private void load() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        // A stored user must exist, because getUid is called on it directly.
        map.put("uid", SPUtil.getInstance().getUser().getUid());
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        request.page(map).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity<List<T>>>() {
                    @Override
                    public void call(BaseEntity<List<T>> entity) {
                        LogUtils.e("code--" + entity.code);
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        }
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                        } else if ("209".equals(entity.code)) {
                            if (mFlagRefresh) {
                                adapter.setNewData(new ArrayList<T>());
                            }
                            adapter.loadMoreEnd(true);
                        } else {
                            // Rolling back a failed load-more makes the next pull ask for the same
                            // page. For example, Page 3 drops to 2, and the next
                            // onLoadMoreRequested sends 3 again.
                            if (!mFlagRefresh)
                                Page--;
                            TUtils.toast(entity.msg);
                        }
                        // Any answer, whatever its code, switches to append mode, so the following
                        // load-more adds to the list.
                        mFlagRefresh = false;
                        showEmpty();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        if (mFlagRefresh) {
                            swipe_layout.finishRefresh();
                        } else {
                            Page--;
                            // The adapter's load-more fails on this page, and Page has already
                            // been rolled back for the retry.
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void setListData(List<T> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
        // A short page marks the end. With 15 per page, getting 7 back stops further load-more
        // calls. A page of exactly 15 leads to one more request, and its answer decides.
        if (list.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * Package-visible so CollectionActivity can refresh the hint after removing a row.
     */
    void showEmpty() {
        emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so load sends the next page. Both failure paths in load
        // undo this.
        Page++;
        load();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mFlagRefresh = true;
        // Refresh always restarts from page 1 and replaces the list.
        Page = 1;
        load();
    }
}
