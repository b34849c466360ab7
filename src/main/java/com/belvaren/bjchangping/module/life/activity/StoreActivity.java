/*
 * Lists local stores page by page inside a SmartRefreshLayout. Each initNewList call sends limit
 * and page to the store list endpoint; the response's hot rows fill the main StoreAdapter and its
 * activity rows fill a second StoreAdapter shown inside a header view of the main list.
 * initAdapter0 must run before any header work, since addHeadView0 binds the nested adapter it
 * creates. Pull-to-refresh resets Page to 1 and sets mFlagRefresh so both adapters' data are
 * replaced, while load-more increments Page and clears the flag so rows are appended. Headers are
 * added only while the main adapter has none, and all are removed when a request fails.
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
import com.belvaren.bjchangping.model.life.StoreEntity;
import com.belvaren.bjchangping.module.life.adapter.StoreAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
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

public class StoreActivity extends ToolBarActivity implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    /**
     * Main adapter: holds the hot rows and every header view.
     */
    StoreAdapter adapter;

    /**
     * Holds the activity rows; it is bound to the recycler inside the addHeadView0 header, not to
     * recycler_id.
     */
    StoreAdapter nestedAdapter;
    List<StoreBean> nestedList;

    List<StoreBean> list;
    /**
     * True means the next response replaces the data; false means it is appended.
     */
    boolean mFlagRefresh=true;
    /**
     * Page number sent as "page", starting at 1; onRefresh resets it and onLoadmore increments it.
     */
    int Page=1;
    /**
     * Rows asked for per page; a hot list shorter than this ends paging in setListData.
     */
    int PageSize =15;
    @Override
    public int setMyContentView() {
        return R.layout.activity_store;
    }

    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("本地商家");

        initAdapter0();
        initAdapter();

        initNewList();
    }
    private void initAdapter0() {
        nestedList=new ArrayList<>();
        // The second constructor argument is 1 here and 0 for the main adapter.
        nestedAdapter=new StoreAdapter(nestedList,1);
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);



        // Divider thickness in pixels, taken from R.dimen.x2, drawn on recycler_id in
        // color_e8e8e8.
        int dividerWidth = (int) getResources().getDimension(R.dimen.x2);
        recycler_id.addItemDecoration(new RecycleViewDivider(
                activity, 0, dividerWidth, getResources().getColor(R.color.color_e8e8e8)));


    }

    private void initAdapter() {

        // The activity is both the refresh and the load-more listener, so onRefresh and onLoadmore
        // below drive paging.
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnRefreshListener(this);
        refresh_id.setOnLoadmoreListener(this);
        list=new ArrayList<>();
        // Starts from an empty list that setListData later replaces or extends.
        adapter=new StoreAdapter(list,0);
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);

    }


    /**
     * Not called: refresh and load-more page through initNewList. The response code is logged and
     * neither adapter is changed.
     */
    private void initList() {


        Map<String, String> map = new HashMap<>();

        LogUtils.e("aaaahttp://www.tv-site.example/changping_activity/api.php?s=/Activity/getMarketList");

        Factory.provideHttpService().getStoreList(map).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<StoreEntity, Boolean>() {
                    @Override
                    public Boolean call(StoreEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StoreEntity>() {
                               @Override
                               public void call(StoreEntity entity) {
                                   LogUtils.e("code--" + entity.code);

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("throwable--" + throwable.getMessage());
                            }
                        });

    }

    /**
     * Loads page Page with PageSize rows. Of entity.data, hot rows go to the main adapter and
     * activity rows to the nested one.
     */
    private void initNewList() {

        String url="http://o2o.store-site.example/api.php?m=store&a=storeList";
        EntityRequest<StoreEntity> entityRequest = new EntityRequest<>(url, RequestMethod.GET, StoreEntity.class);

        // Both values are read when the request is built, so onRefresh and onLoadmore change Page
        // before calling this method.
        entityRequest.add("limit", PageSize);
        entityRequest.add("page", Page);

        request(200, entityRequest, new SimpleHttpListener<StoreEntity>() {
            @Override
            public void onSucceed(int what, Result<StoreEntity> t) {
                StoreEntity entity = t.getResult();

                LogUtils.e("code--" + entity.data.getHot().size());
                LogUtils.e("code--" + entity.data.getActivity().size());

                setListData(entity.data.getHot(),entity.data.getActivity());
                adapter.notifyDataSetChanged();
                nestedAdapter.notifyDataSetChanged();
                // Headers are added at indices 1, 2, then 0, once. The final order is the 活动商家
                // title, the nested activity list, the 人气商家 title, then the hot rows.
                if (adapter.getHeaderLayoutCount() == 0) {
                addHeadView0();
                addHeadViewHOT();

                addHeadViewActivity();
                }
            }

            @Override
            public void onFailed(int what) {
                super.onFailed(what);
                // Clearing the headers brings getHeaderLayoutCount back to zero, so the next
                // successful load adds all three again.
                adapter.removeAllHeaderView();
            }
        });

    }


    /**
     * The parameter list holds this response's hot rows and hides the field of the same name
     * inside this method.
     */
    public void setListData(List<StoreBean> list,List<StoreBean> nestedList) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            nestedAdapter.setNewData(nestedList);
            adapter.notifyDataSetChanged();
            nestedAdapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            nestedAdapter.addData(nestedList);
            adapter.notifyDataSetChanged();
            nestedAdapter.notifyDataSetChanged();
            adapter.loadMoreComplete();

        }
        LogUtils.i("size-->"+adapter.getData().size());
        // Only this response's hot rows are checked: with PageSize 15, a page of 9 hot rows calls
        // loadMoreEnd(true), while a full 15 leaves load-more open.
        if (list.size()<PageSize){

            adapter.loadMoreEnd(true);
        }

    }



    /**
     * Adds the "人气商家" title at header index 2, after the nested activity list.
     */
    private void addHeadViewHOT(){
        View view = LayoutInflater.from(activity).inflate(R.layout.header_tv, null);
        ((TextView) view.findViewById(R.id.tv_type)).setText("人气商家");
        adapter.addHeaderView(view,2);

    }

    private void addHeadViewActivity(){
        View view = LayoutInflater.from(activity).inflate(R.layout.header_tv, null);
        ((TextView) view.findViewById(R.id.tv_type)).setText("活动商家");
        adapter.addHeaderView(view,0);

    }

    private void addHeadView0(){

        // header_recyclerview holds a vertical list that shows nestedAdapter, with the same
        // divider as the main list.
        View view = LayoutInflater.from(activity).inflate(R.layout.header_recyclerview, null);
        RecyclerView recycler=view.findViewById(R.id.recycler_id_1);
        LinearLayoutManager maneger=new LinearLayoutManager(activity);
        recycler.setLayoutManager(maneger);
        recycler.setAdapter(nestedAdapter);

        int dividerWidth = (int) getResources().getDimension(R.dimen.x2);
        recycler.addItemDecoration(new RecycleViewDivider(
                activity, 0, dividerWidth, getResources().getColor(R.color.color_e8e8e8)));
        
        adapter.addHeaderView(view,1);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms on the layout's handler before resetting paging and reloading.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                Page=1;
                mFlagRefresh=true;
                initNewList();

                // Runs as soon as the request is issued, not when its response arrives;
                // setLoadmoreFinished(false) turns load-more back on for the refresh layout.
                refresh_id.finishRefresh();
                refresh_id.setLoadmoreFinished(false);
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page advances before the request, for example from 1 to 2 on the first load-more, and
        // with mFlagRefresh false the new rows are appended.
        Page++;
        mFlagRefresh=false;
        initNewList();

        refresh_id.finishLoadmore();
        refresh_id.setLoadmoreFinished(false);

    }
    }
