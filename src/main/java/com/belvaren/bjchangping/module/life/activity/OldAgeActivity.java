/*
 * Shows a paged, vertical list of entries fetched from an HTTP service, with pull-to-refresh and
 * load-more driven by a SmartRefreshLayout. initData sets the title, wires the listeners and
 * adapter, then requests page 1. The fields Page, PageSize and mFlagRefresh are shared state: the
 * refresh and load-more callbacks change them and then call initList, and the response handler
 * reads mFlagRefresh through setListData to decide whether to replace or append rows. A page
 * shorter than PageSize turns further loading off. The request runs on the io scheduler and its
 * result is handled on the main thread.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.http.EntityRequest;
import com.belvaren.bjchangping.http.Result;
import com.belvaren.bjchangping.http.SimpleHttpListener;
import com.belvaren.bjchangping.model.life.StoreBean;
import com.belvaren.bjchangping.model.life.newbean.OldAgeBean;
import com.belvaren.bjchangping.model.life.newbean.OldAgeEntity;
import com.belvaren.bjchangping.model.zhengwu.dothing.NursingEntity;
import com.belvaren.bjchangping.module.life.adapter.OldAgeAdapter;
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

public class OldAgeActivity extends ToolBarActivity implements OnRefreshListener,
        OnLoadmoreListener {

    /**
     * Filled in by OldAgeActivity_ViewBinding from the view ids; null again after unbind.
     */
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    /**
     * Starts with no data; setListData gives it every page it shows.
     */
    OldAgeAdapter adapter;
    List<StoreBean> list;
    /**
     * Page and PageSize are sent to the server as decimal strings; Page is one-based.
     */
    private int PageSize = 15;
    private int Page = 1;
    /**
     * True means the next response replaces the rows; false means it is appended as a further
     * page.
     */
    boolean mFlagRefresh = true;

    @Override
    public int setMyContentView() {
        return R.layout.activity_old_age;
    }

    /**
     * initAdapter must run before initList, because the response handler uses the adapter and
     * refresh_id.
     */
    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("享晚年");
        initAdapter();
        initList();
    }

    private void initAdapter() {
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnRefreshListener(this);
        refresh_id.setOnLoadmoreListener(this);
        list = new ArrayList<>();
        adapter = new OldAgeAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);
        // getDimension gives pixels as a float; the cast drops the fraction, so 2.75 px becomes a
        // 2 px divider.
        int height = (int) getResources().getDimension(R.dimen.x2);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity,
                0, height, getResources().getColor(R.color.color_e8e8e8)));
        recycler_id.setAdapter(adapter);
    }

    private void initList() {

        String url="http://api.example/changping_activity/api.php?s=/Activity/getMarketList";
        Map<String, String> map = new HashMap<>();
        // Values are sent as decimal strings, e.g. page 3 becomes "3".
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        map.put("siteid", "1");
        LogUtils.e("aaaa"+url);
        Factory.provideHttpService()
                .getoldage(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OldAgeEntity, Boolean>() {
                    @Override
                    public Boolean call(OldAgeEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OldAgeEntity>() {
                    @Override
                    public void call(OldAgeEntity entity) {
                        LogUtils.e("code--" + entity.code);
                        // The status code is compared as a string; calling equals on the literal
                        // also copes with a null code, which then counts as a failure and shows
                        // the message.
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                            // With PageSize 15, a page of 9 rows turns load-more off; a full page
                            // of 15 leaves it on.
                            if (entity.data.size() < PageSize) {
                                refresh_id.setLoadmoreFinished(true);
                            }
                            adapter.notifyDataSetChanged();
                            LogUtils.e("" + list.size());
                        } else {
                            TUtils.toast(entity.message);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are logged; the list keeps its current rows.
                        LogUtils.i("throwable--" + throwable.getMessage());
                        // A failed load-more undoes its Page++, so the next one asks for that
                        // page again.
                        if (!mFlagRefresh) {
                            Page--;
                        }
                    }
                });
    }

    private void initNewList() {
        String url = "http://203.0.113.10/changping_activity/api.php?s=/Activity/getNursingList";
        EntityRequest<NursingEntity> entityRequest = new EntityRequest<>(url, RequestMethod.GET, NursingEntity.class);
        request(200, entityRequest, new SimpleHttpListener<NursingEntity>() {
            @Override
            public void onSucceed(int what, Result<NursingEntity> t) {
                NursingEntity entity = t.getResult();
                if (entity.data != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what) {
                super.onFailed(what);
                adapter.removeAllHeaderView();
            }
        });
    }

    /**
     * The parameter hides the list field, so every size check here uses the page just received.
     */
    public void setListData(List<OldAgeBean> list) {
        if (mFlagRefresh) {//刷新
            // Refresh: the page replaces whatever rows the adapter held.
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {//加载更多
            // Load-more: the page is appended and the adapter's load-more state is reset for the
            // next page.
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short page tells the adapter there are no more pages, alongside the
        // setLoadmoreFinished call in initList.
        if (list.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }


    private void addHeadView() {
        View headView = LayoutInflater.from(activity).inflate(R.layout.header_tv, null);
        TextView tv_type = (TextView) headView.findViewById(R.id.tv_type);
        tv_type.setText("人气商家");
        adapter.addHeaderView(headView, 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms before reloading. The response is delivered on the main thread, which is
        // where this runnable runs, so it is handled only after run returns, by which time
        // mFlagRefresh is already true.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                initList();
                mFlagRefresh = true;
                // The refresh header closes as soon as the request is issued, not when the data
                // arrives; load-more is turned back on because a short earlier page may have
                // turned it off.
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);

            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page is raised before the request so that it asks for the next page; the error handler
        // lowers it again if the request fails.
        Page++;
        mFlagRefresh = false;
        initList();
        // The footer is closed right after the request is issued; the rows appear later, through
        // setListData.
        refresh_id.finishLoadmore();
        refresh_id.setLoadmoreFinished(false);

    }
}
