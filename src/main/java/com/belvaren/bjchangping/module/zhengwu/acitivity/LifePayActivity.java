/*
 * Shows two tappable bill rows, each of which opens a payment screen; the click binding routes
 * both rows to GoPay.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;

public class LifePayActivity extends ToolBarActivity {
    @Override
    public int setMyContentView() {
        return R.layout.activity_life_pay2;
    }

    @OnClick({R.id.ll_water, R.id.ll_elec})
    public void GoPay(View view) {
        Intent intent = new Intent();
        // The clicked view's id chooses the target class, and only the ll_water branch adds a type
        // extra.
        switch (view.getId()) {
            case R.id.ll_water:
                intent.setClass(activity, PayEleActivity.class);
                // Without "type" PayEleActivity opens as the electricity bill; 1 is the water bill.
                intent.putExtra("type", 1);
                break;
            case R.id.ll_elec:
                intent.setClass(activity, PayWaterActivity.class);
                break;
        }
        startActivity(intent);
    }
}
