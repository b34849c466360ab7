/*
 * Shows a vertical list of job entries when the screen opens: page 1 of 15 for siteid "1", loaded
 * once. initData sets the title, adds a divider between rows and attaches the adapter, then calls
 * initList. On a "200" reply, setListData puts the entries into the adapter on the main thread;
 * errors are only logged.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.model.life.newbean.WorkBeanEntity;
import com.belvaren.bjchangping.model.life.newbean.WrokBean;
import com.belvaren.bjchangping.module.life.adapter.WorkAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/*
 * @描述：找工作
 */
public class FindWorkActivity extends ToolBarActivity{

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.recycler_id)
    RecyclerView recyclerView;

    WorkAdapter adapter;

    /**
     * Sent as strings with the request, so the first load asks for page 1 with 15 entries.
     */
    int PageSize = 15;
    int Page = 1;

    /**
     * Chooses in setListData between replacing the list and appending to it.
     */
    boolean mFlagRefresh = true;

    @Override
    public int setMyContentView() {
        return R.layout.activity_find_work;
    }

    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("找工作");
        adapter=new WorkAdapter(null);
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        // Divider thickness comes from dimension x20; the cast keeps whole pixels and drops any
        // fraction.
        int dimension = (int) getResources().getDimension(R.dimen.x20);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, 0, dimension, getResources().getColor(R.color.color_eef1f5)));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The adapter and layout manager are attached before the request, so the reply has a list
        // to fill.
        initList();
    }

    private void initList() {
        //siteid,Page,PageSize
        Map<String,String> map=new HashMap<>();
        map.put("siteid","1");
        map.put("Page",""+Page);
        map.put("PageSize",""+PageSize);
        // The request runs on the io scheduler, and the reply is delivered on the main thread,
        // where the adapter may be changed.
        Factory.provideHttpService().getworkList(map).onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<WorkBeanEntity, Boolean>() {
                    @Override
                    public Boolean call(WorkBeanEntity data) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WorkBeanEntity>() {
                    @Override
                    public void call(WorkBeanEntity data) {
                        // Any other code leaves the list as it was.
                        if ("200".equals(data.code)){
                            setListData(data.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--"+throwable.getMessage());
                    }
                });
    }
    public void setListData(List<WrokBean> data) {
        // When the flag is true, the page replaces the list. Otherwise the page is appended and
        // the adapter's load-more state is marked complete.
        if (mFlagRefresh) {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();

        }else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();

        }

    }
}
