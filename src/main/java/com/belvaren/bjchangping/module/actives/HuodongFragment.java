/*
 * Shows a paged list of activities. Refresh (pull-down, or the delayed first load) resets page to
 * 1 and replaces the adapter's data; load-more increments page and appends. Both paths go through
 * getActiveList, which builds the request from the shared page counter, then through setListData,
 * which uses mFlagRefresh to choose between replacing and appending and ends paging when a reply
 * is shorter than pageSize. Pull-to-refresh is switched off while a load-more runs and switched
 * back on after success or failure.
 */
package com.belvaren.bjchangping.module.actives;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.model.life.ActiveListBean;
import com.belvaren.bjchangping.model.life.ActiveListEntity;
import com.belvaren.bjchangping.module.actives.adapter.HuodongRecycleAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 活动列表：下拉刷新第一页，上拉加载下一页，点击进入活动详情。
 */
public class HuodongFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Sent as PageSize and reused as the end-of-paging threshold: a reply of 14 rows stops paging,
     * while 15 rows allows another request.
     */
    private static final int pageSize = 15;

    @BindView(R.id.swipe_id)
    SwipeRefreshLayout swipeId;
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;

    private HuodongRecycleAdapter adapter;
    /**
     * 1-based and shared by refresh and load-more, so each request sends whatever value the last
     * trigger left.
     */
    private int page = 1;
    /**
     * true：返回的数据替换列表；false：追加
     */
    private boolean mFlagRefresh = true;

    public static HuodongFragment newInstance() {
        return new HuodongFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_huodong_main;
    }

    @Override
    public void initView() {
        swipeId.setOnRefreshListener(this);
        swipeId.setColorSchemeColors(Color.parseColor("#4395DB"));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(manager);
        // Starts with null data, so the list is empty until the first reply arrives.
        adapter = new HuodongRecycleAdapter(null, spu.getShowImage());
        adapter.setOnItemChildClickListener(this);
        // Registers load-more on this recycler; the adapter calls onLoadMoreRequested when the
        // user scrolls to the end.
        adapter.setOnLoadMoreListener(this, recyclerListId);
        recyclerListId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Runs the first load 200 ms later on the UI thread. page keeps its initial 1, and the
        // flag is set to true so the reply replaces the list.
        swipeId.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                getActiveList();
            }
        }, 200);
    }

    private void getActiveList() {
        Map<String, String> map = new HashMap<>();
        // The site id is fixed at "1" for every request.
        map.put("siteid", "1");
        // The keys are capitalized as the service expects, and the values are sent as decimal
        // text; page 3 goes out as "3".
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        // The request runs on the io scheduler and both callbacks run on the main thread, because
        // both of them touch views.
        Factory.provideHttpService().activelist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveListEntity>() {
                    @Override
                    public void call(ActiveListEntity entity) {
                        LogUtils.i("activelist code-->" + entity.code);
                        swipeId.setRefreshing(false);
                        // A null data becomes an empty list, so setListData always gets a list. On
                        // refresh this clears the list, and since 0 < pageSize, paging ends at
                        // once.
                        setListData(entity.data == null ? new ArrayList<ActiveListBean>() : entity.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                        swipeId.setRefreshing(false);
                        // Turns pull-to-refresh back on after onLoadMoreRequested switched it off.
                        swipeId.setEnabled(true);
                        // Called after a refresh failure as well as a load-more failure.
                        adapter.loadMoreFail();
                    }
                });
    }

    private void setListData(List<ActiveListBean> list) {
        if (mFlagRefresh) {
            // Replaces the whole list; this branch makes no loadMoreComplete call.
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            // Clears the loading state of the load-more footer so the next scroll to the end can
            // trigger another page.
            adapter.loadMoreComplete();
        }
        // 不满一页说明没有更多了
        if (list.size() < pageSize) {
            // Passing true keeps the end-of-list footer hidden. A refresh that returns 8 rows
            // stops paging, since 8 < 15.
            adapter.loadMoreEnd(true);
        }
        // Turns pull-to-refresh back on after a load-more kept it off; this also runs on the
        // refresh path.
        swipeId.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        // Resets the counter first, so a pull-down during a later page asks for page 1 again.
        page = 1;
        mFlagRefresh = true;
        getActiveList();
    }

    @Override
    public void onLoadMoreRequested() {
        // 加载中不允许下拉刷新，免得 page 被重置
        swipeId.setEnabled(false);
        mFlagRefresh = false;
        // Incremented before the request, so after page 1 the next call asks for page 2.
        page++;
        getActiveList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks on the child view rl_id are handled; other child ids fall through the
        // switch.
        switch (view.getId()) {
            case R.id.rl_id:
                PageCtrl.start2HuodongDetailActivity(activity);
                break;
        }
    }
}
