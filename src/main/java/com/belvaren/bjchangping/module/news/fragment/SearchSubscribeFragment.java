/*
 * Shows paged search results for accounts matching the last keyword and lets the user subscribe or
 * unsubscribe from each row. The keyword arrives through refreshData, which resets to page 1; if
 * the view is not built yet, the search waits for initData. Load-more fetches the next page with
 * the same keyword, and each subscription reply, whatever its code, starts a fresh page-1 search
 * so the buttons show the new state.
 */
package com.belvaren.bjchangping.module.news.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.model.base.BaseEntity;
import com.belvaren.bjchangping.model.subscribe.SubscribeListSecondBean;
import com.belvaren.bjchangping.model.subscribe.SubscribeListSecondEntity;
import com.belvaren.bjchangping.module.news.listener.RefreshDataListener;
import com.belvaren.bjchangping.module.subscribe.adapter.SubscribeMoreListAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.DeviceUtils;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索结果的“昌平号”页：按关键字搜昌平号（WxNews/search），可订阅、取消订阅、打开详情。
 */
public class SearchSubscribeFragment extends BaseFragment implements RefreshDataListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rc_searchnews_id)
    RecyclerView rcSearchnewsId;

    private SubscribeMoreListAdapter adapter;
    /**
     * A page shorter than this ends paging.
     */
    private static final int pageSize = 15;
    private int page = 1;
    /**
     * True: results replace the list; false: they are appended.
     */
    private boolean mFlagRefresh = true;
    /** 最近一次搜索的关键字，加载更多和订阅后的刷新都用它 */
    private String con = "";

    @Override
    public int setMyContentView() {
        return R.layout.fragment_searchnews_layout;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcSearchnewsId.setLayoutManager(layoutManager);
        adapter = new SubscribeMoreListAdapter(null);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, rcSearchnewsId);
        rcSearchnewsId.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // 第一次搜索时结果区还没显示，本页还没建好：建好后补搜这个关键字
        if (!con.isEmpty()) {
            getSearchData();
        }
    }

    @Override
    public void refreshData(String con) {
        this.con = con;
        page = 1;
        mFlagRefresh = true;
        // adapter is null until initView runs; in that case only the keyword and page are stored,
        // and initData starts the search once the view exists.
        if (adapter != null) {
            getSearchData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Keeps the same keyword; after page 1 the next request asks for page 2.
        mFlagRefresh = false;
        page += 1;
        getSearchData();
    }

    private void getSearchData() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("content", con);
        map.put("Page", "" + page);
        map.put("PageSize", "" + pageSize);
        // uid is added only for a logged-in user.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .writerSearch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubscribeListSecondEntity>() {
                    @Override
                    public void call(SubscribeListSecondEntity entity) {
                        // A non-"200" reply counts as no data, which clears the list on a new
                        // search and ends paging.
                        setListData("200".equals(entity.code) ? entity.data : null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("writerSearch-->" + throwable);
                        // A failed request only marks the footer as failed; the current rows stay.
                        adapter.loadMoreFail();
                    }
                });
    }

    private void setListData(List<SubscribeListSecondBean> data) {
        if (mFlagRefresh) {
            adapter.setNewData(data);
        } else {
            if (data != null) {
                adapter.addData(data);
            }
            adapter.loadMoreComplete();
        }
        // Example: a search returning 4 rows on page 1 shows them and ends paging at once, because
        // 4 < 15.
        if (data == null || data.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SubscribeListSecondBean bean = (SubscribeListSecondBean) adapter.getItem(position);
        switch (view.getId()) {
            // The whole row opens the account's detail page.
            case R.id.ll_root_id:
                PageCtrl.start2SubscribeDetailActivity(activity, bean.getId());
                break;
            case R.id.img_subscribe_id:
            case R.id.img_remove_subscribe_id:
                // Both subscribe buttons need a user; a guest is sent to login and no request is
                // made.
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else {
                    // The tapped button decides the direction: the subscribe image follows, the
                    // remove image unfollows.
                    subscribe(bean.getId(), view.getId() == R.id.img_subscribe_id);
                }
                break;
        }
    }

    /**
     * 订阅或取消订阅（同一个接口 WxNews/subscribe，取消时多带 device），完成后重新搜索当前关键字。
     */
    private void subscribe(String accountid, boolean focus) {
        Map<String, String> map = new HashMap<>();
        // Needs a logged-in user, which onItemChildClick checks before calling.
        map.put("uid", spu.getUser().getUid());
        map.put("accountid", accountid);
        if (!focus) {
            map.put("device", DeviceUtils.getMyUUID(activity));
        }
        (focus ? Factory.provideHttpService().focusUser(map) : Factory.provideHttpService().removeFocusUser(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        LogUtils.i("subscribe-->" + baseEntity.msg);
                        // Restarts the search at page 1 with the stored keyword, for any reply
                        // code.
                        refreshData(con);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; the list is left as it was.
                        LogUtils.i("subscribe-->" + throwable);
                    }
                });
    }
}
