/*
 * Shows the driving-restriction result for the city code and day offset passed in its intent.
 * initData sets up the list with an empty adapter and a divider, sends the request, and adds a
 * footer whose text views take the fine and remarks text. On success, the banner gets the date,
 * week, restricted tail numbers and holiday text, and the adapter gets the description list.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity.dothing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.http.EntityRequest;
import com.belvaren.bjchangping.http.Result;
import com.belvaren.bjchangping.http.SimpleHttpListener;
import com.belvaren.bjchangping.model.zhengwu.dothing.TrafficResultBean;
import com.belvaren.bjchangping.module.zhengwu.adapter.TrafficAdapter;
import com.yanzhenjie.nohttp.RequestMethod;

public class TrafficResultActivity extends MToolBarActivity {
   @BindView(R.id.ll_result)
   LinearLayout ll_result;
   @BindView(R.id.recycler_id)
   RecyclerView recycler_id;
   @BindView(R.id.tv_title)
   TextView tv_title;
   @BindView(R.id.tv_tishi)
   TextView tv_tishi;
    private TrafficAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setMyContentView() {
        return R.layout.activity_traffic_result;
    }

    @Override
    protected void initData() {
        super.initData();
        tv_title.setText("查询结果");

        // The adapter starts with null data; rows arrive through setNewData in the request
        // callback.
        adapter = new TrafficAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);
        // Divider thickness comes from the x10 dimension, truncated to whole pixels.
        int px = (int) getResources().getDimension(R.dimen.x10);
        recycler_id.addItemDecoration(new RecycleViewDivider(
                activity, LinearLayoutManager.HORIZONTAL, px, getResources().getColor(R.color.color_f0f1f5)));

        // addFootView assigns tv_control and tv_palce, which the success callback writes into.
        // Both steps need the adapter created above.
        initList();
        addFootView();

    }

    @OnClick(R.id.ll_back)
    public void GoBack(View v){
        activity.finish();
    }
    private void initList() {
        String city = getIntent().getStringExtra("city");
        // Without a type extra, the request asks for offset 1.
        int type = getIntent().getIntExtra("type",1);
        String url = "https://v.juhe.cn/xianxing/index?";
        EntityRequest<TrafficResultBean>entityRequest = new EntityRequest<TrafficResultBean>(url,RequestMethod.GET,TrafficResultBean.class);
        entityRequest.add("city",city);
        entityRequest.add("type",type);
        entityRequest.add("key","YOUR_JUHE_APP_KEY");
        request(200, entityRequest, new SimpleHttpListener<TrafficResultBean>() {
            @Override
            public void onSucceed(int what, Result<TrafficResultBean> t) {
                 TrafficResultBean entity = t.getResult();
                 StringBuffer sb = new StringBuffer();
                try {
                    if(entity.getResult().getXxweihao()!=null){
                        // Each tail number is followed by a space, so a list of 1 and 6 gives "1 6
                        // ".
                        for (int i=0;i<entity.getResult().getXxweihao().size();i++){
                            sb.append(entity.getResult().getXxweihao().get(i)+" ");
                        }
                        String con =entity.getResult().getDate()+" "+entity.getResult().getWeek()+" 限行尾号为："+sb.toString()+" "+entity.getResult().getHoliday();
                        // The restricted-day text is shown twice; the no-restriction text is shown
                        // three times.
                        tv_tishi.setText(con+"  "+con);
                    }else {
                        String con =entity.getResult().getDate()+" "+entity.getResult().getWeek()+" "+entity.getResult().getHoliday()+"今日不限行";
                        tv_tishi.setText(con+"  "+con+"  "+con);
                    }
                    tv_control.setText(entity.getResult().getFine());
                    tv_palce.setText(entity.getResult().getRemarks());
                    adapter.setNewData(entity.getResult().getDes());
                    adapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Footer views are looked up inside footview itself rather than bound by Butter Knife.
     */
    View footview;
    TextView tv_car_type,tv_name1,tv_name2,tv_control,tv_palce;
    private void addFootView() {
        // Inflated without a parent; the adapter then attaches it as a footer below the rows.
        footview = LayoutInflater.from(activity).inflate(R.layout.footer_traffic,null);
        tv_car_type = (TextView) footview.findViewById(R.id.tv_car_type);
        tv_name1 = (TextView) footview.findViewById(R.id.tv_name1);
        tv_name2 = (TextView) footview.findViewById(R.id.tv_name2);
        tv_control = (TextView) footview.findViewById(R.id.tv_control);
        tv_palce =(TextView)footview.findViewById(R.id.tv_place);
        tv_car_type.setText("注意事项");
        tv_name1.setText("处罚事项：");
        tv_name2.setText("其他说明：");

        adapter.addFooterView(footview);
    }
}
