/*
 * Entry screen for the disability voucher application. It titles the toolbar, opens
 * DisableDetailActivity when the new-login button is tapped, and closes itself on the back button.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity.dothing;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;

public class DisabledVoucherActivity extends MToolBarActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int setMyContentView() {
        return R.layout.activity_disabled_voucher;
    }

    @OnClick({R.id.btn_new_login})
    public void Login(View view) {
        // Uses the base class's activity field as the context. This screen stays on the back stack
        // beneath the detail form.
        Intent intent = new Intent(activity, DisableDetailActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.btn_title_back})
    public void goBack(View view) {
        activity.finish();
    }

    @Override
    protected void initData() {
        super.initData();
        tv_title.setText("助残券申请");
    }
}
