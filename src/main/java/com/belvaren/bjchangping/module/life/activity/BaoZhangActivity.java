/*
 * Shows a paged, pull-to-refresh list of items fetched from the HTTP service, and opens an item's
 * link in a web view when one of its child views is tapped. initData sets up the refresh layout,
 * list and adapter, then loads page 1 through initList. Refresh and load-more both change the
 * shared Page and mFlagRefresh fields before calling initList. When the response arrives,
 * setListData reads mFlagRefresh to decide whether to replace the list or append to it.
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
import com.belvaren.bjchangping.model.life.newbean.BaoZhangBean;
import com.belvaren.bjchangping.model.life.newbean.BaoZhangEntity;
import com.belvaren.bjchangping.module.life.adapter.BaoZhangAdapter;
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

public class BaoZhangActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener{
    /**
     * Page is 1-based and PageSize is sent as the page length; a response shorter than PageSize
     * marks the list as exhausted.
     */
    int PageSize=15;
    int Page=1;
    /**
     * Chooses how the next response lands in setListData: true replaces the rows and false appends
     * to them. Each trigger sets it before calling initList.
     */
    boolean mFlagRefresh = true;
    @BindView(R.id.title_toolbar)
     TextView title_toolbar;
    @BindView(R.id.recycler_id)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    BaoZhangAdapter adapter;
    @Override
    public int setMyContentView() {
        return R.layout.activity_bao_zhang;
    }

    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("有保障");
        // The adapter starts with null data; the first page arrives asynchronously from initList
        // at the end of this method.
        adapter = new BaoZhangAdapter(null);
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        int mSpace =  (int) getResources().getDimension(R.dimen.x2);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, mSpace, getResources().getColor(R.color.color_e8e8e8)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        initList();
    }

    private void initList() {
        final Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
         // The request runs on an IO thread and its result is delivered on the main thread, so the
         // adapter and refresh-layout calls in the callback run on the UI thread. Only code "200"
         // is applied; any other code is dropped without notice, and errors are only logged.
         Factory.provideHttpService().getBaoZhangList(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaoZhangEntity, Boolean>() {
                    @Override
                    public Boolean call(BaoZhangEntity entity) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaoZhangEntity>() {
                    @Override
                    public void call(BaoZhangEntity entity) {
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                            // For example, with PageSize 15 a page of 9 items disables further
                            // load-more, while a full page of 15 leaves it enabled.
                            if (entity.data.size() < PageSize) {
                                refresh_id.setLoadmoreFinished(true);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

    public void setListData(List<BaoZhangBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The finish calls below run before the response comes back, because the result is
        // delivered later through the main-thread queue. A short page's setLoadmoreFinished(true)
        // therefore lands after the reset to false made here.
        Page++;
        mFlagRefresh = false;
        initList();
        refresh_id.finishLoadmore();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // The reload starts 2000 ms after the pull. It resets Page to 1, so the next load-more
        // continues from page 2.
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
        // Any child click that the adapter reports opens the item's secure URL in a web view
        // titled with the item's title; the clicked view's id is not checked.
        BaoZhangBean bean= (BaoZhangBean) adapter.getItem(position);
        PageCtrl.start2NWebViewActivity(activity,bean.getSecureurl(),bean.getTitle());
    }
}
