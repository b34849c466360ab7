/*
 * Builds a four-column grid of travel service entries. initData sets the toolbar title and
 * attaches an empty TravelAdapter to the RecyclerView. It then calls init1, which pairs each title
 * with the drawable at the same index and hands the finished list to the adapter in one call.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.model.life.newbean.TravelBean;
import com.belvaren.bjchangping.module.life.adapter.TravelAdapter;

import java.util.ArrayList;
import java.util.List;

public class TravelActivity extends ToolBarActivity {
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.recycler_id)
    RecyclerView mRecyclerView;

    private TravelAdapter adapter;
    /**
     * This array runs parallel to img: entry i is shown with img[i]. Both arrays must keep the
     * same length and order, because init1 walks this array's length and uses the same index into
     * img.
     */
    private String[] title2 = {"机场巴士", "火车时刻表", "公租自行车", "电动出租车", "景区摆渡车", "汽车充电桩", "自行车充电桩", "驾校",
            "驾驶证", "外地驾驶证", "驾驶员审验", "年度体检", "进京证延期", "机动车","电动自行车","残疾车"};

    private int[] img = {R.drawable.travel_bashi, R.drawable.travel_huoche, R.drawable.travel_zixingche,
            R.drawable.travel_diandong_chuzu,R.drawable.travel_jingqu_baidu, R.drawable.travel_qiche_chongdian,
            R.drawable.travel_zicingche_chongdian,R.drawable.travel_jiaxiao, R.drawable.travel_jiashizheng,
            R.drawable.travel_waidi_jiashizheng,R.drawable.travel_jiashiyuan_shenyan, R.drawable.travel_tijian,
            R.drawable.travel_yanqizheng,R.drawable.travel_jidongche,R.drawable.travel_diandong_zixingche,
            R.drawable.travel_canjiche
    };

    @Override
    public int setMyContentView() {
        return R.layout.activity_travel;
    }

    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("便出行");
        adapter = new TravelAdapter(null);

        // With four columns, the 16 entries lay out as 4 full rows.
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        // Runs only after the adapter is attached, because init1 writes its data into that
        // adapter.
        init1();
    }

    private void init1() {
        List<TravelBean> list = new ArrayList<TravelBean>();
        TravelBean b ;
        for (int i = 0; i < title2.length; i++) {
            b = new TravelBean();
            b.setTitle(title2[i]);
            b.setImg(img[i]);
            list.add(b);
        }
        // Replaces the adapter's data in one step instead of adding items one at a time.
        adapter.setNewData(list);

    }



    }
