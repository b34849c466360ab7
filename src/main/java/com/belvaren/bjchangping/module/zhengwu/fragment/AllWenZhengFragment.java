/*
 * Lists paged AllZhengWuBean items from the allWenZheng service with pull-to-refresh and
 * load-more, and opens an item's newsurl in a web view when a child view of that item is clicked.
 * Page and mFlagRefresh are shared between the callbacks and the response handler. A refresh sets
 * Page to 1 and the flag to true so the response replaces the list; a load-more raises Page and
 * clears the flag so the response is appended. initData builds the adapter and must run before any
 * request.
 */
package com.belvaren.bjchangping.module.zhengwu.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.zhengwu.AllZhengWuBean;
import com.belvaren.bjchangping.model.zhengwu.AllZhengWuEntity;
import com.belvaren.bjchangping.module.zhengwu.adapter.AllZwAdapter;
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

public class AllWenZhengFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    private AllZwAdapter adapter;
    private List<AllZhengWuBean> list;
    private ImageView send_tool_bar;
    /**
     * One-based page number, sent as a string.
     */
    private int Page = 1;
    /**
     * A response with fewer rows than this is treated as the last page.
     */
    private int PageSize = 15;
    /**
     * Starts true so the first load replaces the list instead of appending to it.
     */
    private boolean mFlagRefresh = true;
    /**
     * The title is stored in the arguments but is not read anywhere in this class.
     */
    public static AllWenZhengFragment newInstance(String title) {
        AllWenZhengFragment fragment = new AllWenZhengFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_wenzheng_all;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        list=new ArrayList<>();
        adapter=new AllZwAdapter(list);
        // The divider thickness comes from the x1 dimension and its colour from color_f1f1f1; 0 is
        // passed as the divider's orientation argument.
        int height=(int) getResources().getDimension(R.dimen.x1);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, 0, height,
                getResources().getColor(R.color.color_f1f1f1)));
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener ( this );
        // The first request uses Page 1 with the refresh flag set, so its rows replace the empty
        // list.
        getAllWenZheng();

    }

    private void getAllWenZheng() {
        // siteid is fixed at "1". uid is added only when a user is stored, so anonymous requests
        // carry no uid.
        Map<String, String> map = new HashMap<>();
        map.put("Page", Page + "");
        map.put("PageSize", PageSize+ "");
        map.put("siteid", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // The request runs on the io scheduler and the result is handled on the main thread. The
        // filter returns true, so every response reaches the handler.
        Factory.provideHttpService().allWenZheng(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<AllZhengWuEntity, Boolean>() {
                    @Override
                    public Boolean call(AllZhengWuEntity allZhengWuEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AllZhengWuEntity>() {
                    @Override
                    public void call(AllZhengWuEntity allZhengWuEntity) {
                        disMissDialog();
                        LogUtils.e("code--" + allZhengWuEntity.code);
                        if (mFlagRefresh) {
                            refresh_id.finishRefresh();
                        }
                        // Example: a load-more for Page 3 that returns 7 rows appends them; 7 is
                        // less than 15, so both the refresh layout and the adapter are told that
                        // loading has ended.
                        if ("200".equals(allZhengWuEntity.code)) {
                            setListData(allZhengWuEntity.data);
                            if (allZhengWuEntity.data.size() < PageSize) {
                                refresh_id.setLoadmoreFinished(true);
                            }
                            adapter.notifyDataSetChanged();
                        }else if ("209".equals(allZhengWuEntity.code)) {
                            // Code 209 empties the list on both refresh and load-more, and Page is
                            // not stepped back in this case.
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }else {
                            // Example: a load-more raised Page to 3 and got code 500, so Page
                            // returns to 2 and the next load-more asks for page 3 again.
                            if (!mFlagRefresh) {
                                Page--;
                            }
                        }
                        // From here on, responses append until onRefresh sets the flag again. The
                        // error callback leaves the flag and steps a load-more's Page back.
                        mFlagRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request only logs and steps Page back for a load-more;
                        // mFlagRefresh and the list stay as they were.
                        LogUtils.i("throwable--" + throwable.getMessage());
                        if (!mFlagRefresh) {
                            Page--;
                        }
                    }
                });


    }
    /**
     * Replaces the adapter's data on a refresh, or appends the rows and ends the adapter's
     * load-more state otherwise. Either way the change is then notified.
     */
    public void setListData(List<AllZhengWuBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // This list is the parameter holding the current page's rows, not the field of the same
        // name.
        if (list.size() < PageSize) {
            adapter.loadMoreEnd(true);
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // The reset and the request wait 2000 ms. The header is finished right after the request
        // is sent, not when the response arrives, and load-more is enabled again.
        refreshlayout.getLayout().postDelayed(new Runnable() {

            @Override
            public void run() {
                Page=1;
                mFlagRefresh = true;
                getAllWenZheng();
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page is raised before the request, and is lowered again on an unexpected code or a
        // failed request.
        Page++;
        // Clearing the flag makes setListData append this page instead of replacing the list.
        mFlagRefresh=false;
        // The footer closes before the request is sent. Load-more is then enabled again, and a
        // short page in the response turns it off again.
        refresh_id.finishLoadmore();
        getAllWenZheng();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter argument is the AllZwAdapter built in initData, so the item is an
        // AllZhengWuBean; its newsurl is opened with null as the third argument.
        AllZhengWuBean allZhengWuBean=(AllZhengWuBean)adapter.getItem(position);
        PageCtrl.start2NWebViewActivity(activity,allZhengWuBean.getNewsurl(),null);
    }


}
