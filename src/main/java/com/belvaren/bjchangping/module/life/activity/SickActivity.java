/*
 * Builds the "生病了" screen: a two-column grid of JKSickBean items from getjksick, with three header
 * views placed on the same adapter. initData creates the grid adapter before initJKList runs,
 * because every header and all list data go through that field. initJKList subscribes on the io
 * scheduler and delivers on the main thread, then adds the horizontal JPSickAdapter header and the
 * top header straight away. The header_jk header is only inflated inside the JK success callback,
 * after setListData. Each response is applied only when its code string is "200", and errors are
 * only logged.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.model.life.newbean.JKSickBean;
import com.belvaren.bjchangping.model.life.newbean.JKSickEntity;
import com.belvaren.bjchangping.model.life.newbean.JPSickEntity;
import com.belvaren.bjchangping.model.life.newbean.JSickBean;
import com.belvaren.bjchangping.module.life.adapter.JKSickAdapter;
import com.belvaren.bjchangping.module.life.adapter.JPSickAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SickActivity extends ToolBarActivity {
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;
    JKSickAdapter adapter;

    private String[] subtitle = new String[]{};
    /**
     * Read by setListData to pick between replacing and appending the grid rows.
     */
    private boolean mFlagRefresh = true;//是否下拉刷新
    @Override
    public int setMyContentView() {
        return R.layout.activity_sick;
    }

    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("生病了");

        // Starts with no data; setListData later supplies the rows through setNewData or addData.
        adapter=new JKSickAdapter(null);
        // Two spans per row, so the JK items lay out as a two-column grid.
        GridLayoutManager manager =new GridLayoutManager(activity,2);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);


        initJKList();
    }
    private void initJKList() {
        Map<String, String> map = new HashMap<>();
        // The only query parameter sent with this request is siteid.
        map.put("siteid", "1");

        Factory.provideHttpService().getjksick(map).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<JKSickEntity, Boolean>() {
                    @Override
                    public Boolean call(JKSickEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JKSickEntity>() {
                               @Override
                               public void call(JKSickEntity entity) {
                                   // Comparing from the literal side keeps a null code from
                                   // throwing; any other code leaves the grid and its headers
                                   // unchanged.
                                   if ("200".equals(entity.code)) {
                                       setListData(entity.data);
                                       // Inflated here rather than in initJKList, so header_jk
                                       // appears only after a successful response, and is added
                                       // again on each such response.
                                       AddHeadView2();
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("throwable--" + throwable.getMessage());
                            }
                        });

        // These two run on the main thread right after subscribing, so their headers are in place
        // before the JK callback can post back to the main thread.
        AddHeadView();
        AddHeadView0();

    }

    /**
     * When mFlagRefresh is true the adapter's rows are replaced by list; when false, list is
     * appended and the adapter's load-more state is ended with loadMoreComplete.
     */
    public void setListData(List<JKSickBean> list) {
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
    }


    /**
     * Inflates header_sick_jp, gives its inner recycler a horizontal list bound to a new
     * JPSickAdapter, and starts getjpsick to fill it.
     */
    private void AddHeadView(){
        View view = LayoutInflater.from(activity).inflate(R.layout.header_sick_jp,null);
        RecyclerView recyclerView =view.findViewById(R.id.recycler_id_1);
        // Declared final so the anonymous subscriber can fill this adapter when the response
        // arrives.
        final JPSickAdapter Jpadapter=new JPSickAdapter(null);
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(Jpadapter);

        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");

        Factory.provideHttpService().getjpsick(map).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<JPSickEntity, Boolean>() {
                    @Override
                    public Boolean call(JPSickEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JPSickEntity>() {
                               @Override
                               public void call(JPSickEntity entity) {
                                   if ("200".equals(entity.code)) {
                                       LogUtils.i("throwable--" + entity.code);

                                       // Copies entity.data into a fresh JSickBean list, which
                                       // becomes the horizontal adapter's data.
                                       List<JSickBean> list=new ArrayList<>();
                                       list.addAll(entity.data);

                                       Jpadapter.setNewData(list);
                                       Jpadapter.notifyDataSetChanged();
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("throwable--" + throwable.getMessage());
                            }
                        });
        // The header is attached at once with an empty list; its items show only after the
        // getjpsick response is applied.
        adapter.addHeaderView(view,1);
    }

    private void AddHeadView2(){
        View view = LayoutInflater.from(activity).inflate(R.layout.header_jk, null);
        adapter.addHeaderView(view,2);
    }
    /**
     * Inflates header_sick_top, which holds the rl_ylgh and rl_cpmy rows, and attaches it at
     * header index 0.
     */
    private void AddHeadView0(){
        View view = LayoutInflater.from(activity).inflate(R.layout.header_sick_top, null);
        RelativeLayout rl_ylgh=view.findViewById(R.id.rl_ylgh);
        rl_ylgh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        RelativeLayout rl_cpmy=view.findViewById(R.id.rl_cpmy);
        rl_ylgh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        adapter.addHeaderView(view,0);
    }
}
