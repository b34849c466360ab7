/*
 * Shows a paged list of NewsBean items fetched from mySubscribeList, with a pull-to-refresh header
 * and a load-more footer. Every trigger shares the fields page and mFlagRefresh: resume,
 * pull-down, ClickFirstEvent, setIsNeedRefresh0 and load-more each set them and then call
 * getServerList. getServerList's answer goes to setListData, which replaces the list on a refresh
 * and appends to it otherwise. Requests sit in a CompositeSubscription that ends with the view,
 * while a broadcast receiver registered for the fragment's whole life redraws the rows when either
 * of two actions arrives.
 */
package com.belvaren.bjchangping.module.subscribe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MyActivitymanager;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.event.ClickFirstEvent;
import com.belvaren.bjchangping.model.news.NewBeanRead;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.subscribe.MySubscribeEntity;
import com.belvaren.bjchangping.module.news.NewsBaseFragment;
import com.belvaren.bjchangping.module.subscribe.adapter.SubscribeMyAdapterNew;
import com.belvaren.bjchangping.module.subscribe.view.SubscribeEmptyView;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.DeviceUtils;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 达人号首页
 */

public class SubscribeFragment extends NewsBaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    private boolean isErr;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout swipeId;
    @BindView(R.id.ll_subscribe_me)
    LinearLayout llSubscribeMe;
    @BindView(R.id.ll_subscribe_more)
    RelativeLayout llSubscribeMore;
    Unbinder unbinder;
    private int position = -1;
    private String mTitle;
    /**
     * Next page to request, starting at 1. Load-more raises it before fetching, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * Items asked for per request; an answer holding fewer items than this ends load-more.
     */
    private static final int pageSize = 15;
    private SubscribeMyAdapterNew adapter;
    /**
     * True when the pending answer should replace the list and close the refresh header, false
     * when it should be appended after a load-more. It is read when the answer arrives, so it
     * holds whichever trigger ran last.
     */
    private boolean mFlagRefresh;
    private boolean isRefresh = false;
    private int mCurrentCounter = 0;
    private static final int TOTAL_COUNTER = 18;
    private boolean mLoadMoreEndGone = false;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it spans every view the fragment
     * creates.
     */
    private LoginQuitBR br;
    /**
     * The requests of the current view, ended with it; a fetch posted before the view ended is
     * ended as soon as it is added.
     */
    private CompositeSubscription subscriptions;


    public static SubscribeFragment newInstance() {
        return new SubscribeFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_daren_main;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered on the host activity, so onDestroy unregisters it from that
        // same activity.
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SHOW.IMAGEVIEW");
        filter.addAction("UNSHOW.IMAGEVIEW");
        activity.registerReceiver(br, filter);
    }

    @Override
    public void initView() {
        // A fresh one per view, since onDestroyView unsubscribes the previous one.
        subscriptions = new CompositeSubscription();
        spu.setFirstLoad(false);
        swipeId.setOnRefreshListener(this);
        swipeId.setRefreshHeader(new ClassHeader_other(activity));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(layoutManager);
    }


    /**
     * Reloads page 1 as a refresh, shows the refresh header and scrolls to the top. It uses
     * adapter, which exists only once onResume has run initAdapter.
     */
    public void setIsNeedRefresh0() {
        LogUtils.i("点击首页刷新-2222--");
        mFlagRefresh = true;
        page = 1;
        getServerList();
        swipeId.autoRefresh();
        adapter.notifyDataSetChanged();
        recyclerListId.scrollToPosition(0);
    }

    /**
     * Builds a new adapter and attaches it to the list. It runs on each resume, so the shown rows
     * are replaced and stay empty until the delayed fetch answers.
     */
    private void initAdapter() {
        adapter = new SubscribeMyAdapterNew(null, false, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerListId);
        SubscribeEmptyView emptyView = SubscribeEmptyView.instance(activity);
        // The empty view is attached only when no user is stored, so only a logged-out user sees
        // it while the list has no rows.
        if (spu.getUser() == null) {
            adapter.setEmptyView(emptyView.getView());
        }
        recyclerListId.setAdapter(adapter);


    }

    @Override
    public void onResume() {
        super.onResume();
        // initAdapter runs before the delayed fetch is posted, so setListData finds this resume's
        // adapter.
        initAdapter();
        // The first fetch runs 200 ms after resume, from page 1, flagged as a refresh so
        // setListData calls setNewData.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getServerList();
            }
        }, 200);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is cast to NewsBean, so every item in this adapter must hold one.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        NewBeanRead nbr = new NewBeanRead();
        nbr.setNid(newsBean.getNid());
        // A NewBeanRead holding the item's nid is saved before notifyDataSetChanged, so the rows
        // rebind after the save.
        nbr.save();
        adapter.notifyDataSetChanged();
        // Opens the item with its tid, the "newsitem" tag and its rvalue.
        MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem", newsBean.getRvalue());

    }

    /**
     * Handles ClickFirstEvent posted through EventBus: reloads page 1 as a refresh and scrolls to
     * the top. Registration happens in initData and ends in onDestroyView.
     */
    @Subscribe
    public void onEventMainThread(ClickFirstEvent event) {
        page = 1;
        mFlagRefresh = true;
        getServerList();
        adapter.notifyDataSetChanged();
        recyclerListId.scrollToPosition(0);
    }


    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page, for example moving from page 2 to 3, with the flag cleared so
        // the answer is appended. The loading dialog stays up until the answer or the error
        // handler calls disMissDialog_index.
        mFlagRefresh = false;
        page++;
        showDialog_index();
        getServerList();

    }


    @Override
    public void setTitle(String name) {
        mTitle = name;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * 获取服务器列表数据
     */
    public void getServerList() {
        LogUtils.i("init", "getNewslist");
        // The query carries page, pageSize, the device id and, when a user is stored, its uid, and
        // is wrapped by ParamUtils.getRequestParam before sending.
        Map<String, String> map = new HashMap<>();
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        map.put("device", DeviceUtils.getMyUUID(activity));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        // The request runs on the io scheduler and its answer is handled on the main thread, where
        // the views are touched. It is added to subscriptions so that onDestroyView can end it.
        subscriptions.add(Factory.provideHttpService().mySubscribeList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<MySubscribeEntity, Boolean>() {
                    @Override
                    public Boolean call(MySubscribeEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;
                        } else {
                            LogUtils.i("list>失败" + entity.code);
                            return true;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MySubscribeEntity>() {
                    @Override
                    public void call(MySubscribeEntity entity) {
                        // Closes the loading dialog and, on a refresh, the header. Only a code of
                        // "200" reaches setListData; any other code leaves the rows as they are.
                        disMissDialog_index();
                        if (mFlagRefresh)
                            swipeId.finishRefresh();
                        if ("200".equals(entity.code)) {
                            setListData(entity.data.getList());
                            if (mFlagRefresh) {
                            }
                        } else {
                            if (mFlagRefresh)
                                swipeId.finishRefresh();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog_index();
                        LogUtils.i("异常-->" + throwable.toString());
                        // A refresh closes its header. A failed load-more gives its page back, so
                        // the retry asks for the same page.
                        if (mFlagRefresh) {
                            swipeId.finishRefresh();
                        } else {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                }));
    }

    /**
     * 列表数据
     *
     * @param list
     */
    public void setListData(List<NewsBean> list) {
        // A refresh replaces the rows with this page. A load-more appends them and calls
        // loadMoreComplete so the footer can ask again.
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short page ends paging. With pageSize 15, an answer of 15 items keeps the footer,
        // while 9 items calls loadMoreEnd(true), whose true argument hides the footer.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to this root view and keeps the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views bound in onCreateView are released here, and the requests that would touch them
        // end. The receiver and the adapter outlive them. initData registers with EventBus for
        // each new view, so the view's end unregisters.
        subscriptions.unsubscribe();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_subscribe_me, R.id.ll_subscribe_more})
    public void onViewClicked(View view) {
        // The two header entries open the SubscribeMe and SubscribeMore screens.
        switch (view.getId()) {
            case R.id.ll_subscribe_me:
                PageCtrl.start2SubscribeMeActivity(activity);
                break;
            case R.id.ll_subscribe_more:
                PageCtrl.start2SubscribeMoreActivity(activity);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; both use the same activity field.
        activity.unregisterReceiver(br);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Fetches page 1 as a refresh 2000 ms after the pull. The header closes through
        // finishRefresh in getServerList's callbacks.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mFlagRefresh = true;
                getServerList();
            }
        }, 2000);
    }

    /**
     * Both actions lead to the same full redraw through notifyDataSetChanged. It uses adapter, so
     * it relies on onResume having built one.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("SHOW.IMAGEVIEW")) {
                adapter.notifyDataSetChanged();
            } else if (action.equals("UNSHOW.IMAGEVIEW")) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
