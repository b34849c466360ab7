/*
 * Shows a confirmation page for the top-up amount passed in the "price" extra. The pay button only
 * shows a success toast and closes the page; back closes it without the toast.
 */
package com.belvaren.bjchangping.module.life.activity.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;
import com.belvaren.bjchangping.utils.TUtils;

/**
 * 充值的确认页：显示所选金额 "price"，确认后提示充值成功并关闭。
 */
public class PayResultActivity extends MToolBarActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @Override
    protected int setMyContentView() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initData() {
        super.initData();
        tv_title.setText("确认支付");
        // A missing extra gives 0, and the double is formatted by string concatenation, so 30
        // shows as ￥30.0 and no extra as ￥0.0.
        double price = getIntent().getDoubleExtra("price", 0);
        tv_price.setText("￥" + price);
    }

    @OnClick(R.id.ll_back)
    public void goBack(View v) {
        activity.finish();
    }

    @OnClick(R.id.btn_pay)
    public void pay(View v) {
        TUtils.toast("充值成功");
        activity.finish();
    }
}
