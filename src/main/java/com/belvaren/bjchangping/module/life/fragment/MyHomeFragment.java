/*
 * Shows a paged list of entries for one type, with pull-to-refresh and load-more; tapping a child
 * view in a row opens a dialog with that row's house link and title. onRefresh and onLoadmore set
 * Page and mFlagRefresh, and then initList sends the request. The main-thread callback uses the
 * same two fields to replace or append rows and, on a failed load-more, to step Page back.
 */
package com.belvaren.bjchangping.module.life.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.life.newbean.MyHomeBean;
import com.belvaren.bjchangping.model.life.newbean.MyHomeEntity;
import com.belvaren.bjchangping.module.life.adapter.MyHomeadapter;
import com.belvaren.bjchangping.module.life.dialog.MyHomeDialog;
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

public class MyHomeFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.recycler_id)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    private MyHomeadapter adapter;
    String typeId ;
    int PageSize = 15;
    int Page = 1;
    /**
     * true replaces the list on the next reply and false appends to it; it also tells both
     * callbacks whether Page may be stepped back.
     */
    boolean mFlagRefresh = true;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_myhome;
    }

    @Override
    public void initView() {

    }
    /**
     * typeId travels in the argument Bundle and is read back in initData.
     */
    public static MyHomeFragment newInstance(String typeId){
        MyHomeFragment fragment = new MyHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId",typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnLoadmoreListener(this);
        refresh_id.setOnRefreshListener(this);
        adapter = new MyHomeadapter(null);
        int height = (int) getResources().getDimension(R.dimen.x2);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, 0, height, getResources().getColor(R.color.color_e8e8e8)));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Needs the Bundle set by newInstance; without arguments, this line throws a
        // NullPointerException.
        typeId = getArguments().getString("typeId");
        initList(typeId);
        // Set after the request starts, but the reply is delivered later on the main thread, so
        // the listener is in place before any rows appear.
        adapter.setOnItemChildClickListener(this);
    }
    private void  initList(String typeId){
        Map<String,String> map = new HashMap<>();
        map.put("typeId", typeId);
        // Sent as strings; the second load-more, for example, sends Page=3 and PageSize=15.
        map.put("Page", ""+Page);
        map.put("PageSize", ""+PageSize);
        // The request runs on the io scheduler, and the callbacks below run on the main thread.
        Factory.provideHttpService().getMyhomeList(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<MyHomeEntity, Boolean>() {
                    @Override
                    public Boolean call(MyHomeEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyHomeEntity>() {
                    @Override
                    public void call(MyHomeEntity entity) {
                        LogUtils.i("code--"+entity.code);
                        // Only code "200" updates the list. Another code or an error during
                        // load-more undoes its Page++, so the next one asks for that page again.
                        if ("200".equals(entity.code)){
                            setListData(entity.data);
                            // Fewer than 15 rows ends load-more, and a full final page leaves
                            // load-more on once more.
                            if (entity.data.size()<PageSize){
                                refresh_id.setLoadmoreFinished(true);
                            }
                        } else if (!mFlagRefresh) {
                            Page--;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--"+throwable.getMessage());
                        // A failed refresh leaves Page at 1, because only a load-more gets stepped
                        // back.
                        if (!mFlagRefresh) {
                            Page--;
                        }
                    }
                });

    }

    /**
     * Chooses by mFlagRefresh as it stands when the reply arrives: it replaces the data on
     * refresh, and it appends and calls loadMoreComplete on load-more.
     */
    public void setListData(List<MyHomeBean> list) {
        if (mFlagRefresh) {//下拉刷新
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {//上拉加载
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request so that initList asks for the following page, e.g. from 2 to
        // 3.
        Page++;
        mFlagRefresh = false;
        initList(typeId);
        // These run as soon as the request is issued, not when it answers; for a short page, the
        // callback's setLoadmoreFinished(true) comes afterwards and takes effect.
        refresh_id.finishLoadmore();
        refresh_id.setLoadmoreFinished(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The 2000 ms delay keeps the refresh header on screen before paging resets to 1 and the
        // list is requested again.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                mFlagRefresh = true;
                initList(typeId);
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);//恢复上拉状态
            }
        }, 2000);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      // Every child click lands here whatever view was tapped, since the view id is not checked.
      MyHomeBean bean = (MyHomeBean) adapter.getItem(position);
        // Styled with my_home_dialog and given the row's house url and title.
        MyHomeDialog dialog = new MyHomeDialog(activity,R.style.my_home_dialog,bean.getHouseurl(),bean.getTitle());
        dialog.show();
    }
}
