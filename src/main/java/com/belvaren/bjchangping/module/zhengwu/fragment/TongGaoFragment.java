/*
 * Shows a paged list of notices for the typeid passed in the arguments, with pull-to-refresh and
 * load-more. initList posts Page, PageSize, typeid and a fixed siteid. On code "200" it either
 * replaces or appends the items, depending on mFlagRefresh, and a short page marks the end of
 * data. onRefresh resets Page to 1 and sets mFlagRefresh, while onLoadmore advances Page; both
 * share these fields with the response handlers. Tapping an item child opens its newsurl in a
 * detail page.
 */
package com.belvaren.bjchangping.module.zhengwu.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.zhengwu.TongGaoBean;
import com.belvaren.bjchangping.model.zhengwu.TongGaoEntity;
import com.belvaren.bjchangping.module.zhengwu.adapter.TongGaoAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description:通告栏的列表
 */

public class TongGaoFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    private TongGaoAdapter adapter;
    private List<TongGaoBean> list;
    /**
     * Page is 1-based. PageSize is sent to the server, and the end-of-data check compares against
     * it.
     */
    private int Page = 1;
    private int PageSize = 15;
    /**
     * True for the first load and for refreshes. It is cleared after any response, though not
     * after a failure, so later responses are treated as load-more pages.
     */
    private boolean mFlagRefresh = true;
    @Override
    public int setMyContentView() {
        return R.layout.fragment_tonggao;
    }

    @Override
    public void initView() {

    }

    /**
     * typeid must be set, because initList reads it from these arguments on every request.
     */
    public static TongGaoFragment newInstance(String title, String typeid) {
        TongGaoFragment fragment = new TongGaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("typeid", typeid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        adapter = new TongGaoAdapter(list);
        adapter.setOnItemChildClickListener(this);
        // The first load runs with Page 1 and mFlagRefresh true, so its items replace the
        // adapter's data.
        initList();
        int size = (int) getResources().getDimension(R.dimen.x1);
        recycler_id.addItemDecoration(new RecycleViewDivider(
                activity, LinearLayoutManager.HORIZONTAL, size, getResources().getColor(R.color.color_f1f1f1)));
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 1);
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        recycler_id.setLayoutManager(mLayoutManager);
        recycler_id.setAdapter(adapter);
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
    }

    private void initList() {
        final String typeid = getArguments().getString("typeid");
        LogUtils.e("typeid"+typeid);
        Map<String,String>map=new HashMap<String, String>();
        map.put("Page",Page+"");
        map.put("PageSize",PageSize+"");
        map.put("typeid",typeid);
        map.put("siteid","1");
        Factory.provideHttpService().tonggao(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<TongGaoEntity, Boolean>() {
                    @Override
                    public Boolean call(TongGaoEntity tongGaoEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TongGaoEntity>() {

                    @Override
                    public void call(final TongGaoEntity tongGaoEntity) {
                        LogUtils.e("code--" + tongGaoEntity.data.size()+"page"+Page+"typeid"+typeid);
                        // Only the refresh path closes the header here; load-more is finished in
                        // onLoadmore.
                        if (mFlagRefresh) {
                            refresh_id.finishRefresh();
                        }
                        if ("200".equals(tongGaoEntity.code)) {
                            setListData(tongGaoEntity.data);
                            adapter.notifyDataSetChanged();
                            LogUtils.e("" + list.size());
                            // Example: with PageSize 15, a reply of 12 items ends paging, while
                            // exactly 15 leaves load-more open even if no more items exist.
                            if(tongGaoEntity.data.size()<PageSize){
                                refresh_id.setLoadmoreFinished(true);

                            }
                        } else if ("209".equals(tongGaoEntity.code)) {
                            // Code "209" empties the list, whether this was a refresh or a later
                            // page.
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        } else if (!mFlagRefresh) {
                            Page--;
                        }
                        // After this, the next call appends unless onRefresh sets the flag again.
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                        // A failed refresh keeps Page at 1, and mFlagRefresh stays true because
                        // only the success handler clears it.
                        if (!mFlagRefresh) {
                            Page--;
                        }
                    }
                });
    }

    // 通告数据list
    public void setListData(List<TongGaoBean> data) {
        // setNewData replaces the items for page 1, and addData appends them for later pages.
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // Repeats the short-page test in initList, this time for the adapter's own load-more
        // state.
        if (data.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
            // The page is incremented before the request. It is rolled back on an unexpected code
            // or a failed request.
            Page++;
        initList();
        // finishLoadmore runs right after the request starts, not when it returns. Load-more is
        // re-enabled until a short page turns it off again.
        refresh_id.finishLoadmore();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits two seconds before reloading. The state is reset inside the delayed task, so a
        // load-more reply that arrives in that time still appends.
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
        // The tapped item's newsurl is passed to PageCtrl with a fixed page title.
        TongGaoBean item = (TongGaoBean) adapter.getItem(position);
        PageCtrl.start2QuesDetialActivity(activity,item.getNewsurl(),"通告详情");
    }
}
