/*
 * Shows one channel's news as a paged list with pull-to-refresh, load-more and a flash header, for
 * the channel bean passed in by newInstance. The first load runs 800 ms after initData or init,
 * whichever schedules it first. Later loads come from pull-to-refresh, load-more or
 * setIsNeedRefresh0. getServerList requests page number page, and mFlagRefresh, read when the
 * answer arrives, decides whether the rows replace the list and the local NewsBean table or are
 * appended. getFlash fills a header view above the rows. Taps open a detail page or post a "lose
 * interest" reason that removes the row.
 */
package com.belvaren.bjchangping.module.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MyActivitymanager;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.custorm.swiperefreshhelper.SwipeRefreshHelper_index;
import com.belvaren.bjchangping.model.base.BaseEntity;
import com.belvaren.bjchangping.model.news.NewBeanRead;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.news.NewsChannelBean;
import com.belvaren.bjchangping.model.news.NewsFlashEntity;
import com.belvaren.bjchangping.model.news.NewsListEntity;
import com.belvaren.bjchangping.module.news.NewsBaseFragment;
import com.belvaren.bjchangping.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.bjchangping.module.news.utils.FitPopupUtil;
import com.belvaren.bjchangping.module.news.view.TopViewNews;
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

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 新闻列表
 */

public class NewsItemFragmentNew extends NewsBaseFragment implements
        OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    public int setMyContentView() {
        return R.layout.news_prlistview_new;
    }

    /**
     * initView reads back both arguments, so the fragment must be created here. Position 0 is the
     * channel that loads itself from initData.
     */
    public static final NewsItemFragmentNew newInstance(int position,NewsChannelBean channelBean) {
        NewsItemFragmentNew fragment = new NewsItemFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean",channelBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Butter Knife assigns this and swipeNewsId from the inflated layout and sets them to null on
     * unbind.
     */
    @BindView(R.id.recycler_newslist_id)
    RecyclerView recyclerNewslistId;

    @BindView(R.id.swipe_news_id)
    SmartRefreshLayout swipeNewsId;



    private NewsItemListViewAdapterNew adapter;

    private String mTitle;
    /**
     * Stays true until the first flash answer that passes the filter creates the header. Later
     * answers only refill that header.
     */
    private Boolean isFirstLoadFlash = true;


    /**
     * getServerList sends this as "PageSize". setListData treats any page shorter than this as the
     * last one.
     */
    private static final int pageSize = 15;

    private TopViewNews topViewNews;

    private NewsChannelBean channelbean;

    /**
     * Stays -1 until initView reads the "position" argument.
     */
    private int position = -1;

    /**
     * True when the next list answer belongs to a first-page reload: it finishes the refresh
     * header, replaces the rows and rewrites the cache. False for load-more, which appends. Every
     * request path sets it, so its value when an answer arrives decides how that answer is
     * handled.
     */
    private boolean mFlagRefresh;


    /**
     * One-based page number sent as "Page". Load-more advances it before the request, refresh
     * resets it to 1, and a failed load-more steps it back.
     */
    private int page = 1;

    /**
     * The requests whose answers touch this page; onDestroy releases them.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void initView() {
        spu.setFirstLoad(false);

        // getArguments must be non-null here, which holds only for instances made by newInstance.
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");

        // Kept only so onDestroy can stop its animation.
        refreshHelper = new SwipeRefreshHelper_index(activity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNewslistId.setLayoutManager(layoutManager);
        initAdapter();
        swipeNewsId.setRefreshHeader(new ClassHeader_other(activity));
        // Pull-to-refresh calls onRefresh on this fragment.
        swipeNewsId.setOnRefreshListener(this);
    }

    /**
     * Set by setIsNeedRefresh0 so that the next initData reloads even when position is not 0. It
     * is cleared whenever a delayed first load is scheduled.
     */
    private boolean isNeedRefresh = false;

    private void initAdapter() {
        // Starts with no rows. setListData supplies them.
        adapter = new NewsItemListViewAdapterNew(null, true, spu.getIsNeedNotity());
        adapter.setOnItemChildClickListener(this);

        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerNewslistId);

        recyclerNewslistId.setAdapter(adapter);

        // Divider thickness in pixels, from the x2 dimension cut to an int.
        int space = (int) getResources().getDimension(R.dimen.x2);

        recyclerNewslistId.addItemDecoration(
                new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, space, getResources().getColor(R.color.color_e8e8e8))
        );
    }

    /**
     * Becomes true once a delayed first load is scheduled, so init and initData together schedule
     * it only once.
     */
    private boolean isRefresh = false;

    @Override
    public void initData() {

        LogUtils.i("position-->" + position);
        LogUtils.i("isNeedRefresh-->" + isNeedRefresh);

        // Only the first channel, or one flagged by setIsNeedRefresh0, loads from here. Other
        // channels wait for init.
        if (position == 0 || isNeedRefresh) {
            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh = true;
                    getServerList();
                    getFlash();
                }
            }, 800);

            // Both flags are set at once, not when the runnable runs, so an init call within the
            // 800 ms schedules no second load.
            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    @Override
    public void init() {
        // A null list means the views are not bound yet. In that case nothing is scheduled, and
        // isRefresh stays false so a later call can still load.
        if (!isRefresh && recyclerNewslistId != null) {

            swipeNewsId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFlagRefresh = true;
                    getServerList();
                    getFlash();
                }
            }, 800);

            isRefresh = true;
            isNeedRefresh = false;
        }
    }

    //重新加载第一页并回到列表顶部
    public void setIsNeedRefresh0() {
        LogUtils.i("点击首页刷新-2222--");
        isNeedRefresh = true;
        mFlagRefresh = true;
        // mFlagRefresh true with page 1 makes the answer replace the rows and the cached table.
        page = 1;

        getServerList();

        if (swipeNewsId != null) {
            swipeNewsId.autoRefresh();
        }

        adapter.notifyDataSetChanged();

        if (recyclerNewslistId != null) recyclerNewslistId.scrollToPosition(0);
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row when the page comes back, for example after a detail page opened by a
        // tap.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // This position is the adapter row and hides the position field.
        final NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.lose_interest_id:

                // The popup is built for this row's nid. Its commit callback hands the chosen
                // reason and this row position to notLikeNews.
                final FitPopupUtil fitPopupUtil = new FitPopupUtil(activity, newsBean.getNid());
                fitPopupUtil.setOnClickListener(new FitPopupUtil.OnCommitClickListener() {
                    @Override
                    public void onClick(String reason) {
                        notLikeNews(newsBean.getNid(), reason, position);
                    }
                });
                fitPopupUtil.getData(view);

                break;
            case R.id.newsItem_root:
                // A row tap first asks the server to count the view, then saves a NewBeanRead with
                // the nid and redraws. Only then does it open the detail page with tid, the
                // "newsitem" tag and rvalue.
                addCount(newsBean);
                NewBeanRead nbr = new NewBeanRead();
                nbr.setNid(newsBean.getNid());
                nbr.save();
                adapter.notifyDataSetChanged();
                MyActivitymanager.pushActivity(activity,
                        newsBean,
                        newsBean.getTid(),
                        "newsitem",
                        newsBean.getRvalue()
                );

              LogUtils.e("rtype--"+newsBean.getRtype());
                break;
        }
    }


    /**
     * Sends nid, device id, the reason as tagid and uid when a user is logged in. Any answer,
     * whatever its code, removes the row at the position captured when the popup opened; errors
     * are only logged.
     */
    private void notLikeNews(String nid, String tagid, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("tagid", tagid);
        if (spu.getUser() != null) map.put("uid", spu.getUser().getUid());

        subscriptions.add(Factory
                .provideHttpService()
                .newsLoseInterest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        LogUtils.i("notLike-->" + baseEntity.code);
                        NewsItemFragmentNew.this.adapter.remove(position);
                        NewsItemFragmentNew.this.adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                }));
    }


    @Override
    public void onLoadMoreRequested() {
        // mFlagRefresh false makes the answer append. page moves forward before the request, and
        // the failure paths step it back.
        mFlagRefresh = false;
        page += 1;
        // The answer handler closes this dialog with disMissDialog.
        showDialog();
        getServerList();

    }

    public void getServerList() {
        LogUtils.i("init", "getNewslist");

        Map<String, String> map = new HashMap<>();
        // siteid is always sent as "1".
        map.put("siteid", "1");
        map.put("tid", channelbean.getTid());
        map.put("Page", "" + page);
        map.put("PageSize", "" + pageSize);
        // device and, when logged in, uid go with every list request.
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        LogUtils.i("device-->" + DeviceUtils.getMyUUID(activity));

        subscriptions.add(Factory
                .provideHttpService()
                .newslist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity newsListEntity) {
                        if ("200".equals(newsListEntity.code)) {
                            LogUtils.i("200--list>" + "成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>" + "失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity newsListEntity) {
                        // Both dialogs are closed because a refresh opens showDialog_index and a
                        // load-more opens showDialog.
                        disMissDialog_index();
                        disMissDialog();

                        if (mFlagRefresh) {
                            swipeNewsId.finishRefresh();
                        }

                        // Example: a load-more of page 3 answered with a code other than "200"
                        // sets page back to 2 and marks load-more failed. A refused refresh leaves
                        // the rows as they are.
                        if ("200".equals(newsListEntity.code)) {
                            setListData(newsListEntity.data);
                            if (mFlagRefresh) {
                                LogUtils.i("200-->saveAll");
                                // The table holds only the latest first page. Appended pages are
                                // never saved.
                                DataSupport.deleteAll(NewsBean.class);
                                DataSupport.saveAll(newsListEntity.data);
                            }
                        } else if (!mFlagRefresh) {
                            // A refused load-more is marked failed and steps page back, as a
                            // failed one does.
                            page -= 1;
                            adapter.loadMoreFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // After a failed refresh, the rows cached by the last successful refresh
                        // are shown instead. A failed load-more adds nothing, marks load-more as
                        // failed and steps page back, so the retry asks for the same page.
                        if (mFlagRefresh) {
                            swipeNewsId.finishRefresh();

                            // If nothing was cached, this is an empty list: the rows are cleared
                            // and load-more ends, since 0 is less than pageSize.
                            List<NewsBean> list = DataSupport.findAll(NewsBean.class);
                            setListData(list);
                        } else {
                            page -= 1;
                        }
                        LogUtils.i("异常-->" + throwable.toString());
                        adapter.loadMoreFail();
                    }
                }));
    }

    /**
     * 数据处理
     */
    public void setListData(List<NewsBean> data) {
        // Refresh replaces the rows, while load-more appends them and ends the loading state.
        // Example with pageSize 15: a page of 15 rows leaves load-more on, and a page of 9 ends it
        // with loadMoreEnd.
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }

        LogUtils.i("size-->" + adapter.getData().size());

        //如果当前页数据 小于 每页显示的个数 显示没有更多数据了....
        if (data.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * The view count is fire-and-forget: its answer, code or error is only logged.
     */
    private void addCount(NewsBean nb) {


        Map<String, String> map = new HashMap<>();
        map.put("nid", nb.getNid());
        Factory.provideHttpService()
                .newsAddCount(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity baseEntity) {
                        LogUtils.i("addcount-->" + baseEntity.code);
                        if ("200".equals(baseEntity.code)) {
                            return true;
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        LogUtils.i("addcount-->" + baseEntity.msg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("addcount-->" + "失败" + throwable.toString());
                    }
                });

    }

    /**
     * Loads the channel's flash data for the header. The filter drops answers whose code is not
     * "200", so a refused answer leaves the header as it was.
     */
    private void getFlash() {
        LogUtils.i("init", "getflash");

        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("tid", channelbean.getTid());

        subscriptions.add(Factory
                .provideHttpService()
                .newsFlashlist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsFlashEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsFlashEntity newsFlashEntity) {
                        LogUtils.i("flash--200-->" + newsFlashEntity.code);
                        if ("200".equals(newsFlashEntity.code)) return true;
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsFlashEntity>() {
                    @Override
                    public void call(NewsFlashEntity newsFlashEntity) {
                        //广告头部
                            LogUtils.i("flash--200-->" + "成功-first");
                            // The first passing answer creates the TopViewNews, adds its view
                            // above the rows and fills it. Later answers only refill it.
                            if (isFirstLoadFlash) {
                                topViewNews = TopViewNews.instance(activity);
                                isFirstLoadFlash = false;
                                adapter.addHeaderView(topViewNews.getView());

                                topViewNews.reFreshFlashData(newsFlashEntity.data.flash);
                            } else {
                                topViewNews.reFreshFlashData(newsFlashEntity.data.flash);
                            }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every header view is removed. isFirstLoadFlash keeps its value, so later
                        // answers take the refill branch.
                        adapter.removeAllHeaderView();
                        LogUtils.i("flash--200-->" + "失败" + throwable.toString());
                    }
                }));
    }

    /**
     * Created in initView.
     */
    SwipeRefreshHelper_index refreshHelper;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // refreshHelper and adapter both come from initView, so this assumes initView ran.
        refreshHelper.animationDrawable.stop();

        // stopVideo runs on the adapter. Unsubscribing drops the pending list, flash and
        // lose-interest answers, so none of them reach the views after destruction.
        adapter.stopVideo();
        subscriptions.unsubscribe();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms before reloading. The refresh header stays open until the list answer
        // calls finishRefresh.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A page left within the delay loads nothing and shows no dialog.
                if (!isAdded()) {
                    return;
                }
                // page and mFlagRefresh change only inside the runnable, so a load-more answer
                // that arrives during the delay still appends.
                page = 1;
                mFlagRefresh = true;
                showDialog_index();
                getFlash();
                getServerList();
            }
        }, 2000);
    }

}
