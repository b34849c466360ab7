/*
 * Shows the signed-in user's browsing history as a paged list with pull-to-refresh and load-more.
 * onCreate calls init, which requests page 1 and attaches the adapter; later pages come from
 * onLoadMoreRequested and a reset to page 1 from onRefresh, and every path goes through
 * getHistoryForServer. The shared fields Page and mFlagRefresh tell the response handlers whether
 * to replace or append the adapter's data and which indicator to finish. Because results are
 * delivered on the main thread, each handler runs after the code that sent its request has
 * finished.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.usercenter.HistoryDataEntity;
import com.belvaren.bjchangping.model.usercenter.HistoryEntity;
import com.belvaren.bjchangping.module.personal.adapter.HistoryDayAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.DeviceUtils;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HistoryActivity extends ToolBarActivity implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView ptrlistview;
    @BindView(R.id.tv_empty_collection_activity)
    TextView tv_empty_collotion_activity;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    /**
     * Backing list handed to the adapter at construction; later results reach the adapter through
     * setNewData or addData.
     */
    private ArrayList<HistoryDataEntity> list;
    private HistoryDayAdapter adapter;
    /**
     * Starts at 1, goes up on load-more, is reset to 1 on refresh, and is stepped back when a
     * load-more response carries an unhandled code or the request fails.
     */
    private int Page = 1;
    /**
     * Rows asked for per request; a page shorter than this is taken as the last one.
     */
    private static final int PageSize = 15;
    /**
     * True while the next response belongs to a refresh. It starts true, so the first load from
     * init replaces the data instead of appending.
     */
    private boolean mFlagRefresh = true;
    @Override
    public int setMyContentView() {
        return R.layout.activity_collection;
    }

    @Override
    public void initData() {
        super.initData();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("浏览历史");
       init();


    }
    private void init(){
        list = new ArrayList<>();
        // The request is sent before the adapter exists, but its result is delivered later on the
        // main thread, after init has assigned adapter.
        getHistoryForServer();
        adapter = new HistoryDayAdapter(list, activity);
        GridLayoutManager manager = new GridLayoutManager(activity, 1);
        ptrlistview.setLayoutManager(manager);
        ptrlistview.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e("onItemClick--"+position);
            }
        });
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));

        // Pull-to-refresh goes to onRefresh and reaching the list's end goes to
        // onLoadMoreRequested, so both paths share getHistoryForServer and its handlers.
        swipe_layout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this,ptrlistview);

    }
    /**
     * Builds the request from the user id, a device UUID and the current Page and PageSize, and
     * fetches off the main thread.
     */
    private void getHistoryForServer() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("uid",spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("Page", Page + "");
        map.put("PageSize", PageSize + "");
        LogUtils.e("device------" + DeviceUtils.getMyUUID(activity)+"----"+spu.getUser().getUid());
        Factory.provideHttpService().history(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<HistoryEntity, Boolean>() {
                    @Override
                    public Boolean call(HistoryEntity historyEntity) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HistoryEntity>() {
            @Override
            public void call(HistoryEntity historyEntity) {
                        LogUtils.e("code--"+historyEntity.code);
                // Only a refresh shows the header spinner, so only a refresh response closes it.
                if (mFlagRefresh) {
                    swipe_layout.finishRefresh();
                }
                if ("200".equals(historyEntity.code)) {
                    setListData(historyEntity.data);
                    adapter.notifyDataSetChanged();
                    LogUtils.e(""+list.size());
                }else if ("209".equals(historyEntity.code)){
                    // On "209" the adapter's rows are emptied instead of being replaced.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }else {
                    // a failed load-more request does not advance the page
                    if (!mFlagRefresh)
                        Page--;

                }
                // Every delivered response switches to append mode until onRefresh sets the flag
                // again. Errors go to the handler below, which does the same.
                mFlagRefresh = false;
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed refresh ends the header; a failed load-more steps the page back and
                // lets the footer ask again.
                LogUtils.i("throwable--" + throwable.getMessage());
                if (mFlagRefresh) {
                    swipe_layout.finishRefresh();
                } else {
                    Page--;
                    adapter.loadMoreFail();
                }
                mFlagRefresh = false;
            }

        });

    }

    /**
     * In refresh mode the incoming page replaces the rows; otherwise it is appended and the footer
     * is told loading finished. For example, 15 rows leave load-more on, while 7 rows call
     * loadMoreEnd(true), which stops further load-more and hides the end view.
     */
    public void setListData(List<HistoryDataEntity> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->"+adapter.getData().size());
        if (list.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. The response handler steps it back if the code
        // is neither "200" nor "209", the error handler if the request fails.
        Page++;
        getHistoryForServer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 2000 ms delay the page is reset to 1 and the flag is set back to refresh mode.
        // Both are set inside the delayed task, just before the request goes out.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFlagRefresh = true;
                Page = 1;
                getHistoryForServer();
            }
        }, 2000);
    }

}
