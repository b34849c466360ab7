/*
 * Shows a single-column list of two groups of department and organisation names, each entry with
 * the same icon. initData creates the list, a LifeAdapter and a divider. Then init1 and init2 each
 * build one LifeBean from a title array and append it, so the groups appear in that order. Items
 * carry only a title, a type and an icon; no url or content is set, unlike the service list in
 * DothingActivity.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.model.life.LifeBean;
import com.belvaren.bjchangping.model.life.LifeSecBean;
import com.belvaren.bjchangping.module.life.adapter.LifeAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreZhengWuActivity extends ToolBarActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private List<LifeBean> list;
    private LifeAdapter adapter;
    /**
     * Each string becomes one item, and the loops read only these arrays. Adding a name here is
     * enough to add an entry; the first group has 18 and the second has 5.
     */
    private String[] title1 = {"区政府办", "区环保局", "区统计局", "去税务局", "区安全监督局", "区发展改革委", "区交通局", "区农业局",
            "区档案局", "区住建委", "区市政市容委", "区人力社保委", "区商务委", "区旅游委", "区国资委", "区教委", "区农委", "区纪委区监委"};
    private String[] title2 = {"区总工会", "妇女联合会", "残疾人联合会", "科技协会", "区安区工商联"};

    @Override
    public int setMyContentView() {
        return R.layout.activity_more_zhwng_wu;
    }

    @Override
    public void initData() {
        // The list and adapter must exist before init1 and init2 append to them and call
        // notifyDataSetChanged, or those calls throw NullPointerException.
        list = new ArrayList<>();
        adapter = new LifeAdapter(list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        mRecyclerView.setAdapter(adapter);
        int height = (int) getResources().getDimension(R.dimen.x25);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(activity, 0, height,
                getResources().getColor(R.color.color_e0e0e0)));
        init1();
        init2();
    }

    /**
     * Type "2" is set on the group and on every item, the same value this screen passes to
     * LifeAdapter for all of its rows; each item reuses R.drawable.zhengfu as its icon.
     */
    private void init1() {
        LifeBean lifeBean = new LifeBean();
        lifeBean.setTitle("为你推荐");
        lifeBean.setType("2");
        List<LifeSecBean> listsec1 = new ArrayList<>();
        for (int i = 0; i < title1.length; i++) {
            LifeSecBean lifeSecBean = new LifeSecBean();
            lifeSecBean.setType("2");
            lifeSecBean.setImageurl(R.drawable.zhengfu);
            lifeSecBean.setTitle(title1[i]);
            listsec1.add(lifeSecBean);
        }
        lifeBean.setList(listsec1);
        list.add(lifeBean);
        adapter.notifyDataSetChanged();
    }


    /**
     * Same as init1 over title2; it runs second, so its group is listed below the first.
     */
    private void init2() {
        LifeBean lifeBean = new LifeBean();
        lifeBean.setTitle("群团组织");
        lifeBean.setType("2");
        List<LifeSecBean> listsec1 = new ArrayList<>();
        for (int i = 0; i < title2.length; i++) {
            LifeSecBean lifeSecBean = new LifeSecBean();
            lifeSecBean.setType("2");
            lifeSecBean.setImageurl(R.drawable.zhengfu);
            lifeSecBean.setTitle(title2[i]);
            listsec1.add(lifeSecBean);
        }
        lifeBean.setList(listsec1);
        list.add(lifeBean);
        adapter.notifyDataSetChanged();
    }

}
