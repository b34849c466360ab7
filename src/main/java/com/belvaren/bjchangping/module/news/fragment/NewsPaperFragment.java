/*
 * Loads the paged news list of one fixed column into a pull-to-refresh list. page and mFlagRefresh
 * decide what a response does: init and onRefresh reset to page 1 and replace the rows,
 * onLoadMoreRequested moves to the next page and appends. Both callbacks of getServerList go
 * through the same flag, and setListData ends paging when a page comes back short. Tapping a row
 * records its nid as read in the local database before the detail page opens.
 */
package com.belvaren.bjchangping.module.news.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MyActivitymanager;
import com.belvaren.bjchangping.config.CODE;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.news.NewBeanRead;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.news.NewsListEntity;
import com.belvaren.bjchangping.module.news.NewsBaseFragment;
import com.belvaren.bjchangping.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.DeviceUtils;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 昌平报（电子报，tid 153）：这一栏目的新闻列表，下拉刷新、上拉加载，没有轮播头和“不感兴趣”。
 * 第一次被选中（init）时才加载。
 */
public class NewsPaperFragment extends NewsBaseFragment implements OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;
    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;

    /**
     * Rows requested per page; a reply with fewer rows than this means there are no further pages.
     */
    private static final int pageSize = 15;
    private NewsItemListViewAdapterNew adapter;
    private String mTitle;
    private int page = 1;
    /**
     * True for a first-page load (replace rows, close the pull-down header), false for load-more
     * (append, close the footer).
     */
    private boolean mFlagRefresh = true;
    /**
     * Makes init load only once per fragment instance, even when the tab is selected again.
     */
    private boolean isLoaded = false;

    @Override
    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);
        // Starts empty; rows arrive through setListData.
        adapter = new NewsItemListViewAdapterNew(null, false, spu.getIsNeedNotity());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);
        recyclerNewslistId.setAdapter(adapter);
        int space = (int) getResources().getDimension(R.dimen.x2);
        recyclerNewslistId.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, space, getResources().getColor(R.color.color_e8e8e8)));
        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        swipeNewsId.setOnRefreshListener(this);
    }

    /**
     * Nothing loads here; the first request waits for init so the list is not fetched before the
     * column is first selected.
     */
    @Override
    public void initData() {
    }

    @Override
    public void init() {
        // 视图建好之后第一次被选中时加载第一页
        if (!isLoaded && recyclerNewslistId != null) {
            // Reaching here needs a bound view, because the callbacks use swipeNewsId and adapter;
            // an early init is skipped without setting the flag, so a later one still loads.
            isLoaded = true;
            page = 1;
            mFlagRefresh = true;
            getServerList();
        }
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    private void getServerList() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("tid", CODE.TID_CHANGPINGBAO);
        map.put("Page", "" + page);
        map.put("PageSize", "" + pageSize);
        // The device id is always sent; uid only for a logged-in user.
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity entity) {
                        // The header is closed only for first-page loads; load-more replies leave
                        // it alone.
                        if (mFlagRefresh) {
                            swipeNewsId.finishRefresh();
                        }
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                        } else {
                            // Any code other than "200" is handled like an empty page: a refresh
                            // clears the list, a load-more adds nothing, and paging ends.
                            setListData(null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("paper-->" + throwable);
                        if (mFlagRefresh) {
                            swipeNewsId.finishRefresh();
                        }
                        adapter.loadMoreFail();
                    }
                });
    }

    private void setListData(List<NewsBean> data) {
        if (mFlagRefresh) {
            // setNewData replaces the rows wholesale, with null too when a refresh failed on the
            // server side.
            adapter.setNewData(data);
        } else {
            if (data != null) {
                adapter.addData(data);
            }
            adapter.loadMoreComplete();
        }
        // Example: page 3 returns 9 rows, 9 < 15, so the footer shows the end and no further
        // load-more requests follow.
        if (data == null || data.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        mFlagRefresh = true;
        getServerList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number advances before the request is sent, so the reply is handled as the page
        // just asked for.
        page += 1;
        mFlagRefresh = false;
        getServerList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        if (view.getId() == R.id.newsItem_root && newsBean != null) {
            NewBeanRead nbr = new NewBeanRead();
            nbr.setNid(newsBean.getNid());
            // The nid is stored as read, then the list is redrawn and the detail page is opened.
            nbr.save();
            adapter.notifyDataSetChanged();
            MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Stops any video playing in the list when the fragment goes away.
            adapter.stopVideo();
        }
    }
}
