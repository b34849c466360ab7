/*
 * Shows a paged, vertical list of items of one type. The type id and the title come from Intent
 * extras, with pull-to-refresh and load-more on a SmartRefreshLayout. Page, PageSize and
 * mFlagRefresh are shared between the refresh and load-more callbacks and the response handler:
 * the callbacks set them and then call initList, and setListData uses mFlagRefresh to replace or
 * append rows. A page shorter than PageSize turns load-more off. Tapping a child view in a row
 * opens a detail screen for that row's id.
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
import com.belvaren.bjchangping.model.life.newbean.OrderBean;
import com.belvaren.bjchangping.model.life.newbean.OrderEntity;
import com.belvaren.bjchangping.module.life.adapter.OrderAdapter;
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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrderActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Read from the "typeId" extra and sent with each page request.
     */
    private String typeId;
    private String title;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.recycler_id)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    int PageSize = 15;
    int Page = 1;
    OrderAdapter adapter;
    /**
     * True means the next page replaces the rows; false means it is appended.
     */
    boolean mFlagRefresh = true;

    @Override
    public int setMyContentView() {
        return R.layout.activity_order;
    }

    @Override
    public void initData() {
        super.initData();
        // Both extras are read before the first request, because initList sends typeId.
        typeId = getIntent().getStringExtra("typeId");
        title = getIntent().getStringExtra("title");
        LogUtils.i("code------" + typeId + "----" + title);
        title_toolbar.setText(title);
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        int height = (int) getResources().getDimension(R.dimen.x2);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(activity,
                0, height, getResources().getColor(R.color.color_e8e8e8)));
        adapter = new OrderAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // Called only for child views that the adapter marks as clickable, not for taps on the
        // whole row.
        adapter.setOnItemChildClickListener(this);
        initList();
    }

    public void initList() {
        Map<String, String> map = new HashMap<>();
        map.put("typeId", typeId);
        // Page is one-based and sent as a decimal string.
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        Factory.provideHttpService()
                .getplaylist(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OrderEntity, Boolean>() {
                    @Override
                    public Boolean call(OrderEntity orderEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderEntity>() {
                    @Override
                    public void call(OrderEntity orderEntity) {
                        // Responses with any other code change nothing and show no message.
                        if ("200".equals(orderEntity.code)) {
                            setListData(orderEntity.data);
                            // With PageSize 15, a page of 15 rows keeps load-more on; a page of 4
                            // turns it off.
                            if (orderEntity.data.size() < PageSize) {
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
                            // Undoes the Page++ from onLoadmore, so the next load-more asks for
                            // the same page again.
                            Page--;
                        }
                    }
                });
    }

    /**
     * The end of the list is shown only through refresh_id.setLoadmoreFinished in initList, not
     * through the adapter.
     */
    public void setListData(List<OrderBean> list) {
        if (mFlagRefresh) {//刷新
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {//加载更多
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page is raised and the mode set to append before the request reads them.
        Page++;
        mFlagRefresh = false;
        initList();
        // The footer is closed at once; the rows arrive later, through setListData.
        refresh_id.finishLoadmore();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads after 2000 ms, going back to page 1 in replace mode. Load-more is turned back on
        // because a short last page may have turned it off.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                initList();
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);

            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to OrderBean, and its id is what the detail screen receives.
        OrderBean bean = (OrderBean) adapter.getItem(position);
        PageCtrl.start2PlayDetialActivity(activity,bean.getId());
    }
}
