/*
 * Lists marriage services for site "1". initData sets up an empty adapter, a vertical list with
 * thin dividers and the adapter, then calls initList. initList fetches the services on the io
 * scheduler and replaces the list on the main thread when the code is "200". Other codes and
 * errors leave the list empty; errors are only logged.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.model.life.newbean.MarryEntity;
import com.belvaren.bjchangping.module.life.adapter.MarryAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 要结婚：婚恋服务列表，点一项在网页里打开（MarryAdapter自己处理点击）。
 */
public class MarryActivity extends ToolBarActivity {
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.recycler_id)
    RecyclerView recyclerView;
    private MarryAdapter adapter;

    @Override
    public int setMyContentView() {
        return R.layout.activity_marry;
    }

    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("要结婚");
        // The list starts empty and is filled in a single step once the response arrives.
        adapter = new MarryAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The divider thickness comes from dimen x2 and is drawn in color_e8e8e8.
        int mSpace = (int) getResources().getDimension(R.dimen.x2);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, mSpace, getResources().getColor(R.color.color_e8e8e8)));
        recyclerView.setAdapter(adapter);
        initList();
    }

    private void initList() {
        Map<String, String> map = new HashMap<>();
        // The site id is fixed at "1"; there is no paging, so one response holds the whole list.
        map.put("siteid", "1");
        Factory.provideHttpService().getmarry(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MarryEntity>() {
                    @Override
                    public void call(MarryEntity entity) {
                        LogUtils.i("code--" + entity.code);
                        if ("200".equals(entity.code)) {
                            // setNewData replaces the whole list, so a repeated call would not
                            // duplicate items.
                            adapter.setNewData(entity.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request errors only reach the log, and the user sees an empty list.
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }
}
