/*
 * Shows a vertical list of entries of type "1", fetched 15 at a time, with pull-to-refresh and
 * load-more. initData sets the title, wires the refresh layout and the adapter, and loads the
 * first page. onRefresh and onLoadmore set Page and mFlagRefresh and call initList. Its reply
 * reaches setListData, which replaces or appends according to the flag; a page shorter than
 * PageSize ends load-more.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.life.newbean.LockBean;
import com.belvaren.bjchangping.model.life.newbean.LockEntity;
import com.belvaren.bjchangping.module.life.adapter.OpenLockadapter;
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

public class HotelActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener,BaseQuickAdapter.OnItemChildClickListener{

    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    OpenLockadapter adapter;
    /**
     * Page is 1-based: refresh resets it to 1 and each load-more raises it by one.
     */
    int PageSize = 15;
    int Page = 1;
    /**
     * True means the next reply replaces the list; load-more clears it so replies are appended.
     */
    boolean mFlagRefresh = true;

    /**
     * Fixed value sent as typeId on every request.
     */
    String typeId="1";

    @Override
    public int setMyContentView() {
        return R.layout.activity_incubator;
    }

    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("孵化器");
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);//加载
        refresh_id.setOnRefreshListener(this);//刷新
        adapter=new OpenLockadapter(null);

        // Divider height comes from dimension x2, cast to whole pixels.
        int height = (int) getResources().getDimension(R.dimen.x2);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, 0, height, getResources().getColor(R.color.color_e8e8e8)));

        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);

        // Registers this activity for clicks on views inside list items.
        adapter.setOnItemChildClickListener(this);
        initList(typeId);
    }

    private void initList(String typeid) {
        Map<String,String> map= new HashMap<>();
        map.put("typeId",typeid);
        map.put("Page",""+Page);
        map.put("PageSize",""+PageSize);
        // The request runs on io and the reply is handled on the main thread, where the adapter
        // and refresh layout may be touched.
        Factory.provideHttpService().getLockList(map).onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<LockEntity, Boolean>() {
                    @Override
                    public Boolean call(LockEntity lockEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LockEntity>() {
                    @Override
                    public void call(LockEntity lockEntity) {
                        LogUtils.i("code--"+lockEntity.code);
                        // Any other code is logged above and then ignored.
                        if ("200".equals(lockEntity.code)){
                            setListData(lockEntity.data);
                            // E.g. with 15 per page, a page of 7 items marks the end and load-more
                            // stops; a full 15 keeps it on.
                            if (lockEntity.data.size()<PageSize){
                                refresh_id.setLoadmoreFinished(true);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, and the list stays as it was.
                        LogUtils.i("throwable--"+throwable.getMessage());
                    }
                });

    }
    public void setListData(List<LockBean> data) {
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        }else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();

        }

    }
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised and the flag cleared before initList, so the next page is requested
        // and then appended.
        Page++;
        mFlagRefresh = false;
        initList(typeId);
        // These run right after the asynchronous request is sent, before its reply arrives. A
        // short page arriving afterwards can still end load-more.
        refresh_id.finishLoadmore();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms, then reloads page 1 in replace mode and re-enables load-more.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                initList(typeId);
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
