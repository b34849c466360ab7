/*
 * Shows a two-column list of entries fetched page by page for the typeId and title passed in the
 * launching intent, with pull-to-refresh and load-more. initData attaches the adapter and the
 * refresh listeners, then loads the first page. onRefresh and onLoadmore change Page and
 * mFlagRefresh and then call initList, whose reply reaches setListData on the main thread. Page
 * decides which page is requested, and mFlagRefresh decides whether the reply replaces the list or
 * is appended to it.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.life.newbean.DoctorBean;
import com.belvaren.bjchangping.model.life.newbean.DoctorEntity;
import com.belvaren.bjchangping.module.life.adapter.DoctorAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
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

/*
 * @描述：医生列表
 */
public class DoctorActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener {


    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;

    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;

    private String title;
    DoctorAdapter adapter;

    private String typeId;

    /**
     * Sent as the request size and also used as the threshold for the last page: a reply shorter
     * than this ends load-more.
     */
    int PageSize = 15;
    /**
     * 1-based number of the page last requested; refresh resets it to 1 and each load-more raises
     * it by one.
     */
    int Page = 1;
    /**
     * True when the next reply should replace the list (first load and refresh), false when it
     * should be appended (load-more).
     */
    boolean mFlagRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_doctor;
    }

    @Override
    public void initData() {
        super.initData();
        title = getIntent().getStringExtra("title");
        title_toolbar.setText(title);
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));

        // The adapter starts with no data; the first successful reply fills it through
        // setListData.
        adapter = new DoctorAdapter(null);
        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);

        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);

        // typeId must be set before initList, which copies it into the request map.
        typeId = getIntent().getStringExtra("typeId");
        initList();
    }

    /**
     * Requests page Page on the io scheduler and handles the reply on the main thread. Only code
     * "200" changes the list. Errors are logged and leave the list as it was; a failed load-more
     * page is asked again.
     */
    private void initList() {
        //typeId, Page, PageSize
        Map<String, String> map = new HashMap<>();
        map.put("typeId", typeId);
        // Page and PageSize are sent as decimal strings, e.g. "1" and "15" on the first load.
        map.put("Page", "" + Page);
        map.put("PageSize", "" + PageSize);
        Factory.provideHttpService().getdoctor(map).onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<DoctorEntity, Boolean>() {
                    @Override
                    public Boolean call(DoctorEntity datas) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DoctorEntity>() {
                    @Override
                    public void call(DoctorEntity entity) {
                        // A reply with any other code is dropped without touching the list or the
                        // load-more state.
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                            // E.g. with PageSize 15, a page of 9 items is taken as the last one,
                            // so the footer stops offering more; a full page of 15 leaves
                            // load-more on.
                            if (entity.data.size() < PageSize) {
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
                            Page--;
                        }
                    }
                });
    }

    public void setListData(List<DoctorBean> data) {
        // The flag picks the mode: replace the whole list, or append the page and tell the adapter
        // its load-more has completed.
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page is raised and the flag cleared before initList, so the request asks for the next
        // page and its reply is appended.
        Page++;
        mFlagRefresh = false;
        initList();
        // The request is asynchronous, so these two calls run before its reply arrives. The footer
        // stops spinning and load-more is re-enabled, and a short page arriving later can still
        // turn load-more off.
        refresh_id.finishLoadmore();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload starts 2000 ms after the pull. Page returns to 1 and the flag is set, so the
        // first page replaces everything appended before.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                initList();
                refresh_id.finishRefresh();
                // Clears any earlier "no more data" state so load-more works again after a
                // refresh.
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }
}
