/*
 * Paged list of nursing homes with pull-to-refresh and load-more. initData builds the adapter over
 * an empty list and fetches page 1. onRefresh goes back to page 1 after a two-second delay, and
 * onLoadmore advances the page before fetching. mFlagRefresh tells setListData whether to replace
 * the rows or append them, and onFailed winds Page back after a failed load-more. A page shorter
 * than PageSize marks the end of the data and turns off load-more until the next refresh.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity.dothing;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.http.EntityRequest;
import com.belvaren.bjchangping.http.Result;
import com.belvaren.bjchangping.http.SimpleHttpListener;
import com.belvaren.bjchangping.model.life.StoreBean;
import com.belvaren.bjchangping.model.zhengwu.dothing.NursingEntity;
import com.belvaren.bjchangping.module.zhengwu.adapter.NursingAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NursingActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    /**
     * True when the latest request is a refresh and false for load-more. It is set before
     * initNewList so that the callbacks know which case they are handling.
     */
    boolean mFlagRefresh = true;
    /**
     * Page counts from 1 and is sent unchanged, together with PageSize, in every request.
     */
    int Page = 1, PageSize = 15;
    List<StoreBean> list;
    NursingAdapter adapter;

    @Override
    public int setMyContentView() {
        return R.layout.activity_nursing;
    }

    @Override
    public void initData() {
        super.initData();

        title_toolbar.setText("养老院查询");
        initAdapter();
        initNewList();
    }

    private void initAdapter() {
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnRefreshListener(this);
        refresh_id.setOnLoadmoreListener(this);
        // list starts empty, so the recycler shows no rows until the first page arrives.
        list = new ArrayList<>();
        adapter = new NursingAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_id.setLayoutManager(linearLayoutManager);
        recycler_id.setAdapter(adapter);
    }

    /**
     * Fetches through the RxJava service instead of EntityRequest. The call runs on the io
     * scheduler and the result is handled on the main thread. A code of 200 replaces the rows and
     * adds a header; any other code shows the server's message.
     */
    private void initList() {
        Map<String, String> map = new HashMap<>();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        LogUtils.e("aaaahttp://api.example/changping_activity/api.php?s=/Activity/getMarketList");
        Factory.provideHttpService().getNursingList(map)
               .onBackpressureBuffer()
               .subscribeOn(Schedulers.io())
               .filter(new Func1<NursingEntity, Boolean>() {
                   @Override
                   public Boolean call(NursingEntity entity) {
                       return true;
                   }
               })
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<NursingEntity>() {
                   @Override
                   public void call(NursingEntity entity) {
                       LogUtils.e("code--" + entity.code);
                       // The code is compared as a string, so the reply must carry exactly "200".
                       // Stream errors are only logged.
                       if ("200".equals(entity.code)) {
                           adapter.setNewData(entity.data);
                           addHeadView();
                           adapter.notifyDataSetChanged();
                           LogUtils.e(list.size() + "");
                       } else {
                           TUtils.toast(entity.message);
                       }

                   }
               }, new Action1<Throwable>() {
                   @Override
                   public void call(Throwable throwable) {
                       LogUtils.i("throwable--" + throwable.getMessage());
                   }
               });
    }

    private void initNewList() {
        String url = "http://203.0.113.1/changping_activity/api.php?s=/Activity/getNursingList";
        EntityRequest<NursingEntity> request = new EntityRequest<>(url, RequestMethod.GET, NursingEntity.class);
        request.add("Page", Page);
        request.add("PageSize", PageSize);
        // The 200 passed here is handed back as what to the callbacks; nothing below branches on
        // it.
        request(200, request, new SimpleHttpListener<NursingEntity>() {
            @Override
            public void onSucceed(int what, Result<NursingEntity> t) {
                NursingEntity data = t.getResult();
                // A null data list leaves the current rows untouched. An empty list still goes
                // through setListData, which then ends load-more because 0 is less than PageSize.
                if (data.data != null) {
                    setListData(data.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what) {
                super.onFailed(what);
                // On failure every header view is removed, leaving any loaded rows in place. A
                // failed load-more asks for the same page next time.
                adapter.removeAllHeaderView();
                if (!mFlagRefresh) {
                    Page--;
                }
            }
        });
    }

    public void setListData(List<StoreBean> data) {
        // A refresh replaces all rows with the new page. A load-more appends the page and tells
        // the adapter that loading has finished.
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // For example, with PageSize 15, a reply of 9 rows means there is no next page, so
        // load-more is turned off; a full 15 rows leaves it on. onRefresh turns it back on.
        if (data.size() < PageSize) {
            adapter.loadMoreEnd(true);
            refresh_id.setLoadmoreFinished(true);
        }
    }

    private void addHeadView() {
        View headView = LayoutInflater.from(activity).inflate(R.layout.header_tv, null);
        TextView tv_type = headView.findViewById(R.id.tv_type);
        tv_type.setText("人气商家");
        // The header view is inflated fresh on each call and passed to the adapter at position 1.
        adapter.addHeaderView(headView, 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload is delayed by 2000 ms, so Page and mFlagRefresh reset only when the Runnable
        // runs. finishRefresh is called as soon as the request starts, not when the reply arrives.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                initNewList();
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page and mFlagRefresh must change before initNewList, which reads both when building the
        // request and when handling the reply. finishLoadmore runs immediately, before any
        // response comes back.
        Page++;
        mFlagRefresh = false;
        initNewList();
        refresh_id.finishLoadmore();
        refresh_id.setLoadmoreFinished(false);
    }

}
