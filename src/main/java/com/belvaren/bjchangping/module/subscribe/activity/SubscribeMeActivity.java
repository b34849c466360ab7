/*
 * Shows the signed-in user's subscribed accounts as a paged list, with pull-to-refresh and
 * load-more at the end of the list. Both paths call getMyFocusUserList, which sends the current
 * page. Before each request the caller sets mFlagRefresh, which tells the response and error
 * handlers whether to replace or append and whether to roll back the page. The first page is
 * fetched shortly after setup. A refresh goes back to page 1, and each load-more moves one page
 * ahead. Tapping a row opens that account's detail screen, and the more button opens the
 * subscribe-more screen.
 */
package com.belvaren.bjchangping.module.subscribe.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.subscribe.MySubListBean;
import com.belvaren.bjchangping.model.subscribe.MySubscribeListEntity;
import com.belvaren.bjchangping.module.subscribe.adapter.SubscribeMeAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.AAnim;
import com.belvaren.bjchangping.utils.DeviceUtils;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeMeActivity extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener
{
    @BindView(R.id.recycler_list_id)
    RecyclerView                                    recyclerListId;
    @BindView(R.id.swipe_id)
    SmartRefreshLayout                              swipeId;
    @BindView(R.id.title_toolbar)
    TextView                                        title_toolbar;
    private SubscribeMeAdapter adapter;
    private int                mCurrentCounter   = 0;
    private static final int   TOTAL_COUNTER     = 18 ;
    private                 boolean                                         mLoadMoreEndGone  = false;
    private boolean isErr = false;
    private int page = 1;
    private static final int pageSize = 15;
    private boolean mFlagRefresh = true;

    @Override
    public int setMyContentView()
    {
        return R.layout.activity_subscribe_me;
    }

    @Override
    public void initView()
    {
        title_toolbar.setText("我的订阅");
        swipeId.setOnRefreshListener(this);
        swipeId.setRefreshHeader(new ClassHeader_other(this));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(manager);
        initAdapter();
    }

    private void initAdapter()
    {
        // The adapter starts with no data. Rows arrive only through setListData.
        adapter = new SubscribeMeAdapter(null);
        adapter.setOnItemChildClickListener(this);
        // Tied to recyclerListId, so the adapter calls onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void initData()
    {
        // The first fetch runs 200 ms later on the refresh layout's queue. It runs as a refresh
        // with page still 1, so its result replaces the empty list.
        swipeId.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mFlagRefresh = true;
                getMyFocusUserList();
            }
        }, 200);


    }

    private void getMyFocusUserList() {
        Map<String, String> map = new HashMap<>();
        // uid is added only when a user is signed in. The device id and paging values are always
        // sent.
        map.put("siteid", "1");
        if(spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("Page", page+"");
        map.put("PageSize", pageSize+"");
        Factory.provideHttpService()
                .myFocusUserlist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MySubscribeListEntity>() {
                    @Override
                    public void call(MySubscribeListEntity mySubscribeListEntity) {
                        LogUtils.e("code----" + mySubscribeListEntity.code);
                        // The list is filled first and the refresh header closed after.
                        // setListData also turns pulling back on, which load-more had turned off.
                        setListData(mySubscribeListEntity.data.getList());
                        swipeId.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network error the current list stays as it is and pulling works
                        // again. A refresh closes its header; a load-more gives its page back, so
                        // the retry asks for the same page, and its footer shows as failed.
                        swipeId.finishRefresh();
                        swipeId.setEnabled(true);
                        if (!mFlagRefresh) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    public void setListData(List<MySubListBean> list) {
        // Refresh replaces the list; load-more appends and ends the footer's loading state. For
        // example, page 1 returns 15 rows, so the footer stays and the next scroll asks for page
        // 2. Page 2 returns 7 rows, which are appended for 22 in all, and since 7 < 15 loading
        // ends.
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // a short page is the last one: hide the load-more footer
        if(list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
        // Pulling is turned back on after either kind of load.
        swipeId.setEnabled(true);

    }

    @OnClick({
            R.id.tv_more_sub
    })
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_more_sub:

                Intent intent = new Intent(activity, SubscribeMoreActivity.class);
                startActivity(intent);
                // The start animation is applied after startActivity.
                AAnim.ActivityStartAnimation(activity);

                break;
            default:
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i)
    {
        // The row's bean is read by position. Only a tap on rl_root acts; other child views do
        // nothing.
        MySubListBean itemBean = (MySubListBean) baseQuickAdapter.getItem(i);
        switch (view.getId())
        {
            case R.id.rl_root:
                PageCtrl.start2SubscribeDetailActivity(activity,itemBean.getId());
                break;
        }
    }

    @Override
    public void onLoadMoreRequested()
    {
        // Pull-to-refresh is off while a page loads, so a refresh cannot reset page or flip
        // mFlagRefresh before this response arrives. Both the success and the error handler turn
        // it back on.
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        // The page is advanced before the request, and the error handler steps it back if the
        // request fails.
        page++;
        getMyFocusUserList();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh restarts at page 1. Because it takes the replace path, any appended pages are
        // dropped.
        page = 1;
        mFlagRefresh = true;
        getMyFocusUserList();
    }
}
