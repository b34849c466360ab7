/*
 * Lists the current user's saved news items. onCreate builds the adapter and refresh header, then
 * hands the list, adapter and empty hint to a PageListLoader whose request calls the collection
 * endpoint. The loader fetches the first page at once and handles refresh, paging and the empty
 * hint. Child clicks arrive in onItemChildClick: the row opens the item, and the cross removes it
 * through deleteCollection. deleteCollection uses the same loader to update the empty hint.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MyActivitymanager;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.usercenter.CollectEntity;
import com.belvaren.bjchangping.model.usercenter.EmptyEntity;
import com.belvaren.bjchangping.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的收藏：分页列表，下拉刷新、上拉加载；点新闻打开，点右侧的叉取消收藏。
 */
public class CollectionActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView ptrlistview;
    @BindView(R.id.tv_empty_collection_activity)
    TextView tv_empty_collection_activity;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    private NewsItemListViewAdapterNew adapter;
    /**
     * Kept as a field, unlike in MyTeaseActivity, because deleteCollection needs it after a
     * removal.
     */
    private PageListLoader<NewsBean> loader;

    @Override
    public int setMyContentView() {
        return R.layout.activity_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("我的收藏");
        adapter = new NewsItemListViewAdapterNew(new ArrayList<NewsBean>(), true, spu.getIsNeedNotity());
        ptrlistview.setLayoutManager(new LinearLayoutManager(activity));
        ptrlistview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        loader = new PageListLoader<>(swipe_layout, ptrlistview, adapter, tv_empty_collection_activity,
                new PageListLoader.PageRequest<NewsBean>() {
                    @Override
                    public Observable<CollectEntity> page(Map<String, String> map) {
                        // The loader already put siteid, uid, Page and PageSize in the map. This
                        // only wraps the map with ParamUtils and picks the endpoint.
                        return Factory.provideHttpService().collection(ParamUtils.getRequestParam(map));
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is read once by position before the switch, so both branches act on the same
        // item.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                // "collection" is passed as the source label, together with the item's tid and
                // rvalue.
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "collection", newsBean.getRvalue());
                break;
            case R.id.lose_interest_id:
                deleteCollection(newsBean);
                break;
        }
    }

    /**
     * 取消收藏，成功后从列表移除
     */
    private void deleteCollection(final NewsBean newsBean) {
        // The item is named by its nid under "typeid", and siteid and type are fixed at "1".
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("uid", spu.getUser().getUid());
        map.put("typeid", newsBean.getNid());
        map.put("type", "1");
        Factory.provideHttpService().deletecollection(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity emptyEntity) {
                        if ("200".equals(emptyEntity.code)) {
                            // The item is found again by the bean instead of reusing the clicked
                            // position, because the list can change while the request runs. If the
                            // item is gone (index -1), nothing is removed, but the toast still
                            // shows.
                            int position = adapter.getData().indexOf(newsBean);
                            if (position >= 0) {
                                adapter.remove(position);
                            }
                            TUtils.toast("已取消收藏");
                            // Removing the last row leaves the list empty, so this shows the empty
                            // hint.
                            loader.showEmpty();
                        } else {
                            // Any code other than "200" keeps the row and shows the server's
                            // message.
                            TUtils.toast(emptyEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network failures show a fixed toast and log the message. The row stays.
                        TUtils.toast("取消收藏失败");
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }
}
