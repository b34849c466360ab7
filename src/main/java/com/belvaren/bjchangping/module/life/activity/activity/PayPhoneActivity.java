/*
 * Lets the user pick a phone top-up amount or a data bundle from a three-column grid, then opens
 * PayResultActivity with the chosen price. Both tabs share one list and one adapter. OnClick
 * clears the list, refills it from type1/price1 or type2/price2 and flips ispayPhone, which then
 * decides how an item tap behaves and how the number field is formatted. A top-up tap opens the
 * result screen at once, while a bundle tap first shows the buy panel.
 */
package com.belvaren.bjchangping.module.life.activity.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;
import com.belvaren.bjchangping.model.life.juhe.PhoneBean;
import com.belvaren.bjchangping.module.life.adapter.PayPhoneAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayPhoneActivity extends MToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.tv_title)    TextView tv_title;
    @BindView(R.id.recycler_id) RecyclerView recycler_id;
    @BindView(R.id.tv_phone)    TextView tv_phone;
    @BindView(R.id.tv_liuliang) TextView tv_liuliang;
    @BindView(R.id.ll_buy)      LinearLayout ll_buy;
    @BindView(R.id.tv_phone_line)    TextView tv_phone_line;
    @BindView(R.id.tv_liuliang_line) TextView tv_liuliang_line;
    @BindView(R.id.et_phone)    EditText et_phone;
    @BindView(R.id.btn_buy)  Button btn_buy;
    @BindView(R.id.tv_price)    TextView tv_price;
    @BindView(R.id.tv_introduce)    TextView tv_introduce;

    private List<PhoneBean> list;
    private PayPhoneAdapter adapter;
    /**
     * type1/price1 and type2/price2 are parallel pairs of 8 entries each: grid row i shows type[i]
     * and pays price[i].
     */
    private String[] type1 = {"10元", "20元", "30元", "50元", "100元", "200元","300元","500元"};
    private double[] price1 = {10,20,30,50,100,200,300,500};

    private String[] type2 = {"20M","30M","50M","100M","200M", "300M","500M","1G"};
    private double[] price2 = {3,4,6,10,15,20,30,50};
    /**
     * True on the top-up tab and false on the data tab; onItemChildClick and the text watcher both
     * read it.
     */
    private boolean ispayPhone = true;

    @Override
    protected int setMyContentView() {
        return R.layout.activity_pay_phone;
    }

    @OnClick({R.id.tv_liuliang, R.id.tv_phone})
    public void OnClick(View v) {
        PhoneBean b;
        switch (v.getId()) {
            case R.id.tv_liuliang:
                // Clears the stored selection before the list is rebuilt, since an old position
                // would otherwise point at an entry of the other tab.
                adapter.setPosition(-1);
                tv_phone_line.setVisibility(View.GONE);
                tv_liuliang_line.setVisibility(View.VISIBLE);
                tv_liuliang.setTextColor(getResources().getColor(R.color.color_108ee1));
                tv_phone.setTextColor(getResources().getColor(R.color.color_333333));

                list.clear();
                for (int i = 0; i < type2.length; i++) {
                    b = new PhoneBean();
                    // Prices are concatenated as doubles, so price2[2] prints as "售价 6.0".
                    b.setPrice("售价 "+price2[i]);
                    b.setType(type2[i]);
                    list.add(b);
                }
                adapter.notifyDataSetChanged();
                ispayPhone = false;
                break;
            case R.id.tv_phone:
                tv_phone_line.setVisibility(View.VISIBLE);
                tv_liuliang_line.setVisibility(View.GONE);
                // The buy panel belongs to the data tab, so switching back to top-up hides it.
                ll_buy.setVisibility(View.GONE);

                adapter.setPosition(-1);//重置

                tv_phone.setTextColor(getResources().getColor(R.color.color_108ee1));
                tv_liuliang.setTextColor(getResources().getColor(R.color.color_333333));

                list.clear();
                for (int i = 0; i < type1.length; i++) {
                    b = new PhoneBean();
                    b.setPrice("售价 "+price1[i]+"元");
                    b.setType(type1[i]);
                    list.add(b);
                }

                adapter.notifyDataSetChanged();
                ispayPhone = true;
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        tv_title.setText("手机充值");
        et_phone.addTextChangedListener(textWatcher);
        list = new ArrayList<>();
        adapter = new PayPhoneAdapter(list);

        // Vertical scrolling is turned off, so the 8 items sit as 3 rows (3+3+2) inside the page's
        // own layout.
        recycler_id.setLayoutManager(new GridLayoutManager(activity, 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler_id.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);


        PhoneBean b;
        // The first fill uses the top-up list, which matches ispayPhone starting as true.
        for (int i = 0; i < type1.length; i++) {
            b = new PhoneBean();
            b.setPrice("售价 " + price1[i]);
            b.setType(type1[i]);
            list.add(b);
        }
        adapter.notifyDataSetChanged();
    }

    //购买
    @Override
    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, final int position) {
        // position indexes both the list and the price arrays, so list order must follow the
        // arrays. For example, tapping data item position 3 reads price2[3] = 10.
        adapter.setPosition(position);
        final PhoneBean phone = adapter.getItem(position);
        final Intent intent = new Intent(activity, PayResultActivity.class);
        if (ispayPhone) {
            ll_buy.setVisibility(View.GONE);
            intent.putExtra("price",price1[position]);
            // A top-up goes straight to PayResultActivity with a double "price" extra; position 4
            // sends 100.0.
            activity.startActivity(intent);
        } else {
            ll_buy.setVisibility(View.VISIBLE);
            tv_introduce.setText("当月有效，全国通用，即时生效支持2G/3G/4G");
            tv_price.setText("￥"+phone.getPrice());
            // Each tap sets a fresh listener that replaces the last one, so the button buys the
            // bundle tapped most recently, using the final intent and position captured here.
            btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("price",price2[position]);
                    activity.startActivity(intent);
                }
            });
        }
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count == 1 means a single character was just inserted. The setText calls below
            // replace the whole text, so their own callback arrives with count above 1 and does
            // not re-enter this branch.
            if (count == 1) {
                int length = s.toString().length();
                if (ispayPhone) {
                    // Adds a space after the 3rd and 8th characters and moves the cursor to the
                    // end. For example, "138" becomes "138 ", and "138 1234" becomes "138 1234 ".
                    if (length == 3 || length == 8) {
                        et_phone.setText(s + " ");
                        et_phone.setSelection(et_phone.getText().toString().length());
                    }
                } else {
                    if (length == 3 || length == 8) {
                        et_phone.setText(s + " ");
                        et_phone.setSelection(et_phone.getText().toString().length());
                    }
                    // On the data tab, once the text is longer than 8 characters the field
                    // switches to masked numeric input.
                    if(length > 8){
                        // 设置为密码输入类型
                        et_phone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
