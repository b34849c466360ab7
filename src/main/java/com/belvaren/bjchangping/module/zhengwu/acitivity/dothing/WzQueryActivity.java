/*
 * Runs a traffic-violation lookup screen: a form for plate, engine and frame numbers plus a city
 * chosen in a two-column province/city picker, with a result list shown in place of the form. The
 * first tap on the city field fetches the city list JSON, caches it in CITY_JSON and opens the
 * picker, whose pick sets cityCode. Tapping query checks the three fields, hides the form, sends
 * the lookup with cityCode, and fills the adapter when the reply's result code is "200". The
 * isQuery flag is set by a successful reply and decides whether back (the key or the toolbar)
 * returns to the form or closes the activity.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity.dothing;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.listeners.OnMoreWheelListener;
import cn.addapp.pickers.picker.LinkagePicker;

import com.google.gson.Gson;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.http.EntityRequest;
import com.belvaren.bjchangping.http.Result;
import com.belvaren.bjchangping.http.SimpleHttpListener;
import com.belvaren.bjchangping.model.zhengwu.dothing.WzProVinceBean;
import com.belvaren.bjchangping.model.zhengwu.dothing.WzQueryBean;
import com.belvaren.bjchangping.module.life.adapter.WzQueryAdapter;
import com.belvaren.bjchangping.utils.TUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章查询
 */
public class WzQueryActivity extends MToolBarActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_city)
    TextView tv_citv;
    @BindView(R.id.et_car_number)
    EditText et_car_number;
    @BindView(R.id.et_engineno)
    EditText et_engineno;
    @BindView(R.id.et_classno)
    EditText et_classno;
    @BindView(R.id.ll_query)
    ScrollView ll_query;
    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;


    /**
     * Picker column data: list1 holds province names and list2 the city names of one province;
     * both are refilled in place and handed to the picker as the same objects.
     */
    private List<String> list1;
    private List<String> list2;
    /**
     * Current province and city wheel positions, written by the wheel listener and the data
     * provider and read when an item is picked.
     */
    private int first = 0;
    private int second = 0;
    /**
     * Raw city-list JSON; while it is empty or null, the next city tap fetches it again.
     */
    private String CITY_JSON;
    /**
     * City code sent with each lookup; it stays at the "BJ" set in initData until a city is
     * picked.
     */
    private String cityCode;

    @Override
    protected int setMyContentView() {
        return R.layout.activity_wz_query;
    }


    @Override
    protected void initData() {
        super.initData();
        cityCode = "BJ";
        tv_title.setText("违章查询");
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        // Starts with no rows; rows arrive through setNewData after a successful lookup.
        adapter = new WzQueryAdapter(null);
        // A span count of one makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
        recycler_id.setLayoutManager(gridLayoutManager);
        recycler_id.setAdapter(adapter);
        int space = (int) getResources().getDimension(R.dimen.x20);
        recycler_id.addItemDecoration(new RecycleViewDivider(activity, 0, space, getResources().getColor(R.color.color_f0f1f5)));
    }

    @OnClick({R.id.tv_city, R.id.btn_query})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                // The first tap fetches the list and opens the picker from the response callback;
                // later taps reuse the cached JSON.
                if (TextUtils.isEmpty(CITY_JSON))
                    getCityCode();
                else
                    ShowPicKer();
                break;
            case R.id.btn_query:
                tv_citv.getText().toString();
                String number = et_car_number.getText().toString().trim();
                String engineno = et_engineno.getText().toString().trim();
                String classno = et_classno.getText().toString().trim();
                // The checks run in the order plate, engine, frame; the first empty field shows
                // its prompt and returns before any request is built.
                if (TextUtils.isEmpty(number)) {
                    TUtils.toast("请输入车牌号码");
                    return;
                }
                if (TextUtils.isEmpty(engineno)) {
                    TUtils.toast("请输入发动机号");
                    return;
                }
                if (TextUtils.isEmpty(classno)) {
                    TUtils.toast("请输入车架号码");
                    return;
                }
                //查询违章
                ll_query.setVisibility(View.GONE);
                recycler_id.setVisibility(View.VISIBLE);
                String url = "https://v.juhe.cn/wz/query?key=";
                EntityRequest<WzQueryBean> request =
                        new EntityRequest<>(url, RequestMethod.GET, WzQueryBean.class);
                request.add("city", cityCode);
                request.add("hphm", number);
                request.add("engineno", engineno);
                request.add("classno", classno);
                request.add("key", "YOUR_JUHE_API_KEY");
                request(200, request, new SimpleHttpListener<WzQueryBean>() {
                    @Override
                    public void onSucceed(int what, Result<WzQueryBean> t) {
                        // Set on every successful reply, including one whose result code is not
                        // "200", so back will then return to the form instead of closing.
                        isQuery = true;
                        WzQueryBean entity = t.getResult();
                        // Only result code "200" fills the list, copying the lists into a fresh
                        // ArrayList for setNewData; any other code shows the reply's reason as a
                        // toast and leaves the list in view.
                        if (entity.getResultcode().equals("200")) {
                            List<WzQueryBean.ResultEntity.ListsEntity> list = new ArrayList<>();
                            list.addAll(entity.getResult().getLists());
                            recycler_id.setVisibility(View.VISIBLE);
                            adapter.setNewData(list);
                            adapter.notifyDataSetChanged();
                            ll_query.setVisibility(View.GONE);
                            tv_title.setText("查询结果");
                        } else {
                            TUtils.toast(entity.getReason());
                        }

                    }
                });


                break;
            default:
                break;
        }
    }


    private void getCityCode() {
        String url = "https://v.juhe.cn/wz/citys?key=";
        EntityRequest<String> request = new EntityRequest<>(url, RequestMethod.GET, String.class);
        request.add("key", "YOUR_JUHE_API_KEY");
        request.add("format", 2);
        request(200, request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> t) {
                // The raw body is cached before the picker opens, and ShowPicKer parses it again
                // on each call.
                CITY_JSON = t.getResult();


                ShowPicKer();

            }
        });
    }

    /**
     * 是否处于查询状态
     */
    private boolean isQuery = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        boolean result = false;
        // While results are showing, back restores the form and title and returns false; otherwise
        // the activity finishes and the default result is returned.
        if (isQuery) {
            recycler_id.setVisibility(View.GONE);
            ll_query.setVisibility(View.VISIBLE);
            isQuery = false;
            tv_title.setText("违章查询");
        } else {
            activity.finish();
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @OnClick(R.id.ll_back)
    public void GoBack(View view) {
        // Same switch as the back key: the form closes the activity, and the results go back to
        // the form.
        if (!isQuery)
            activity.finish();
        else {
            recycler_id.setVisibility(View.GONE);
            ll_query.setVisibility(View.VISIBLE);
            isQuery = false;
            tv_title.setText("违章查询");
        }
    }


    private void ShowPicKer() {
        getResources().getString(R.string.city);

        // The cached JSON is parsed again on each call, so list1 is rebuilt every time the picker
        // opens.
        final WzProVinceBean bean = new Gson().fromJson(CITY_JSON, WzProVinceBean.class);
        if (bean.getResult() == null) {
            // An error body (e.g. a refused key) has no result: say why and fetch again on the next tap.
            CITY_JSON = null;
            TUtils.toast(bean.reason);
            return;
        }
        list1.clear();
        for (int i = 0; i < bean.getResult().size(); i++) {
            list1.add(bean.getResult().get(i).getProvince());
        }


        // Because isOnlyTwo returns true, the picker shows two columns: provinces, then the cities
        // of the chosen province.
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {


            @Override
            public boolean isOnlyTwo() {
                return true;
            }

            @Override
            public List<String> provideFirstData() {
                return list1;


            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                first = firstIndex;

                // list2 is cleared and refilled in place; for firstIndex 2 it receives the city
                // names of getResult().get(2).
                list2.clear();


                for (int i = 0; i < bean.getResult().get(firstIndex).getCitys().size(); i++) {
                    list2.add(bean.getResult().get(firstIndex).getCitys().get(i).getCity_name());

                }


                return list2;


            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                // The third column has no data, so an empty list is returned and only second is
                // recorded.
                List<String> list3 = new ArrayList<>();
                second = secondIndex;

                return list3;
            }
        };


        LinkagePicker picker = new LinkagePicker(activity, provider);
        picker.setOnMoreWheelListener(new OnMoreWheelListener() {
            @Override
            public void onFirstWheeled(int index, String item) {
                first = index;

            }

            @Override
            public void onSecondWheeled(int index, String item) {
                second = index;

            }

            @Override
            public void onThirdWheeled(int index, String item) {

            }
        });
        picker.setOnMoreItemPickListener(new OnMoreItemPickListener() {
            @Override
            public void onItemPicked(Object option1, Object option2, Object option3) {
                // The pick is resolved from the tracked indices, not the option objects: first 1
                // and second 0 take the name and code of getCitys().get(0) under
                // getResult().get(1).
                tv_citv.setText(bean.getResult().get(first).getCitys().get(second).getCity_name());

                cityCode = bean.getResult().get(first).getCitys().get(second).getCity_code();
            }
        });
        picker.show();


    }


    /**
     * Created in initData and filled by the lookup's success callback.
     */
    private WzQueryAdapter adapter;
}
