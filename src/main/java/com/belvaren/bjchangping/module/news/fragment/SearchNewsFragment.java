/*
 * Shows news search results in a paged list with load-more. refreshData starts a search: it resets
 * to page 1 in replace mode and remembers the text. onLoadMoreRequested appends the next page for
 * that remembered text. A code other than "200" counts as an empty result, and any result shorter
 * than pageSize ends load-more. Nothing loads on its own: initData is empty, and results are
 * neither cached nor refreshed by pull.
 */
package com.belvaren.bjchangping.module.news.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.app.MyActivitymanager;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.news.NewsListEntity;
import com.belvaren.bjchangping.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.bjchangping.module.news.listener.RefreshDataListener;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 搜索结果显示列表
 */

public class SearchNewsFragment extends BaseFragment implements
        RefreshDataListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Override
    public int setMyContentView() {
        return R.layout.fragment_searchnews_layout;
    }

    @BindView(R.id.rc_searchnews_id)
    RecyclerView rcSearchnewsId;

    private NewsItemListViewAdapterNew adapter;

    /**
     * true: the next page replaces the list (a new search). onLoadMoreRequested sets it to false,
     * refreshData back to true.
     */
    private boolean mFlagRefresh = true;


    /**
     * Sent as "PageSize". A shorter or null result ends load-more.
     */
    private static final int pageSize = 15;


    private int page = 1;

    /**
     * The last search text, which load-more reuses. It stays empty until refreshData runs.
     */
    private String con = "";

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcSearchnewsId.setLayoutManager(layoutManager);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new NewsItemListViewAdapterNew(null, false, spu.getIsNeedNotity());
        adapter.setOnItemChildClickListener(this);

        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, rcSearchnewsId);

        rcSearchnewsId.setAdapter(adapter);


    }

    @Override
    public void initData() {


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.newsItem_root:
                // The detail page is opened with an empty tid, unlike in the channel list.
                MyActivitymanager.pushActivity(activity,
                        newsBean,
                        "",
                        "newsitem",
                        newsBean.getRvalue());
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mFlagRefresh = false;
        page += 1;
        // Both answer handlers close this dialog.
        showDialog();

        getSearchData(con);
    }

    private void getSearchData(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("content", content);
        map.put("Page", "" + page);
        map.put("PageSize", "" + pageSize);
        Factory
                .provideHttpService()
                .newsSearch(map)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListEntity) {
                        disMissDialog();
                        if ("200".equals(newsListEntity.code)) {
                            setListData(newsListEntity.data);
                        }else {
                            // A null list means no rows. In replace mode the adapter gets null as
                            // its new data, and setListData then ends load-more.
                            setListData(null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed load-more closes its dialog and steps page back, so the retry
                        // asks for the same page.
                        disMissDialog();
                        if (!mFlagRefresh) {
                            page -= 1;
                        }
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * 数据处理
     */
    public void setListData(List<NewsBean> data) {
        // Replace mode takes the data as it is. Append mode adds it only when it is not null, then
        // ends the loading state.
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            if (data != null) {
                adapter.addData(data);
            }
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }

        // Example: a full page of 15 rows keeps load-more on, while a null page or one of 4 rows
        // ends it.
        LogUtils.i("size-->" + adapter.getData().size());

        //如果当前页数据 小于 每页显示的个数 显示没有更多数据了....
        if (data == null || data.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void refreshData(String con) {
        // page and mode are reset before the request, which uses the argument. The saved con
        // matters only for later load-more calls.
        page = 1;
        mFlagRefresh = true;
        getSearchData(con);
        this.con = con;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the adapter's video is stopped. Search requests are not tracked, so their answers
        // can still arrive after this.
        adapter.stopVideo();
    }
}
