/*
 * Shows a pull-to-refresh list of currency exchange rates fetched from a remote query endpoint.
 * initData sets up the RecyclerView with its adapter, divider and refresh header, then calls
 * initList. initList sends a GET carrying the key through the base activity's request method, and
 * on success replaces the adapter's rows with the returned list of string lists. A pull waits two
 * seconds and then sends the same request again.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.http.EntityRequest;
import com.belvaren.bjchangping.http.Result;
import com.belvaren.bjchangping.http.SimpleHttpListener;
import com.belvaren.bjchangping.model.life.juhe.HuoBiBean;
import com.belvaren.bjchangping.model.life.juhe.HuoBiEntity;
import com.belvaren.bjchangping.module.life.adapter.HuoBiAdapter;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.TUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

public class HuoBiActivity extends MToolBarActivity implements OnRefreshListener {
    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;

    /**
     * Empty at start so the screen opens with no rows; a successful reply hands the adapter the
     * server's list through setNewData.
     */
    List<List<String>> list;
    @BindView(R.id.refresh_id)
    SmartRefreshLayout refresh_id;
    @BindView(R.id.tv_title)
    TextView tv_title;
    HuoBiAdapter adapter;

    @BindView(R.id.tv_jizhun)
    TextView tv_jizhun;
    /**
     * Sent as the "key" query parameter on every rate request; being static, every instance of
     * this screen shares it.
     */
    private static String key = "YOUR_JUHE_APP_KEY";

    @OnClick(value = {R.id.ll_back})
    public void goBack(View v) {
        activity.finish();
    }

    @Override
    protected void initData() {
        super.initData();
        tv_title.setText("货币汇率");
        list = new ArrayList<>();
        adapter = new HuoBiAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(layoutManager);
        recycler_id.setAdapter(adapter);
        // getDimension returns a float pixel size and the cast truncates it, so 2.6px becomes a
        // 2px divider.
        int dy = (int) getResources().getDimension(R.dimen.x2);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, 0, dy, getResources().getColor(R.color.color_e8e8e8)));
        refresh_id.setRefreshHeader(new ClassHeader_other(activity));
        refresh_id.setOnRefreshListener(this);
        // The first load runs only after the adapter and refresh listener are in place, so its
        // reply always finds an adapter to fill.
        initList();
    }

    private void initList() {
        String url = "https://op.juhe.cn/onebox/exchange/query";
        EntityRequest<HuoBiEntity> entityRequest = new EntityRequest<>(url, RequestMethod.GET, HuoBiEntity.class);
        entityRequest.add("key", key);
        // 200 is the "what" code handed back to onSucceed; only the success callback is overridden
        // here, so other outcomes get the listener's default handling and leave the rows
        // untouched.
        request(200, entityRequest, new SimpleHttpListener<HuoBiEntity>() {
            @Override
            public void onSucceed(int what, Result<HuoBiEntity> result) {
                HuoBiEntity entity = result.getResult();
                // An error reply (a rejected key, an exceeded quota) holds no rows: its reason is
                // shown and the list stays as it was. A row has at least two columns.
                if (entity.result == null || entity.result.getList() == null || entity.result.getList().isEmpty()) {
                    TUtils.toast(entity.reason);
                    return;
                }
                LogUtils.e("result--" + entity.result.getList().get(0).get(0));
                adapter.setNewData(entity.result.getList());
                adapter.notifyDataSetChanged();
                // The heading's unit comes from the second column of the first row, so it follows
                // whatever row the server sends first.
                tv_jizhun.setText("设置基准货币(单位" + entity.result.getList().get(0).get(1) + ")");
            }
        });
    }

    @Override
    protected int setMyContentView() {
        return R.layout.activity_huo_bi;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The two-second delay comes before the request starts; finishRefresh runs as soon as
        // initList returns, so the header closes without waiting for the reply.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                initList();
                refresh_id.finishRefresh();
            }
        }, 2000);
    }
}
