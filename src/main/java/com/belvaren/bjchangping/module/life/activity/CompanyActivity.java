/*
 * Fetches one page of company entries from the HTTP service and shows them in a vertical list with
 * spaced dividers. initData wires up the list and adapter and calls initList once. The response
 * goes through setListData, which replaces or appends depending on mFlagRefresh. There is no
 * refresh or load-more trigger in this class, and no title is set.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.model.life.newbean.CompanyBean;
import com.belvaren.bjchangping.model.life.newbean.CompanyBeanEntity;
import com.belvaren.bjchangping.module.life.adapter.CompanyAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 模块： 找工作
 */

public class CompanyActivity extends ToolBarActivity {
    /**
     * Only the defaults, Page 1 and PageSize 15, are sent, since nothing in this class changes
     * them. mFlagRefresh also stays true here, so setListData replaces the list.
     */
    int PageSize=15;
    int Page=1;
    boolean mFlagRefresh = true;
    @BindView(R.id.recycler_id)
    RecyclerView recyclerView;
    CompanyAdapter adapter;
    @Override
    public int setMyContentView() {
        return R.layout.activity_find_work;
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new CompanyAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        int mSpace =  (int) getResources().getDimension(R.dimen.x20);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, mSpace, getResources().getColor(R.color.color_eef1f5)));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        initList();
    }

    /**
     * The "siteid" value 1 is fixed. The reply is fetched on an IO thread and applied on the main
     * thread; codes other than "200" are ignored and failures are only logged, which leaves the
     * list as it was.
     */
    private void initList() {
        final Map<String,String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("Page", Page+"");
        map.put("PageSize", PageSize+"");
        Factory.provideHttpService().getcompanyList(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CompanyBeanEntity, Boolean>() {
                    @Override
                    public Boolean call(CompanyBeanEntity entity) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CompanyBeanEntity>() {
                    @Override
                    public void call(CompanyBeanEntity entity) {
                        if ("200".equals(entity.code)) {
                            setListData(entity.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

    /**
     * With mFlagRefresh true, the list shown is exactly the latest page returned.
     */
    public void setListData(List<CompanyBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
    }
}
