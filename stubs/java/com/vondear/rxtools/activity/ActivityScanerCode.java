/*
 * Stand-in for RxTools' camera QR scanner screen (com.vondear.rxtools.activity.ActivityScanerCode):
 * no registry serves RxTools, and scanning is a camera feature that is not rebuilt here. Own code:
 * the screen says that scanning needs a camera; back closes it as usual.
 */
package com.vondear.rxtools.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class ActivityScanerCode extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setText("扫描二维码需要相机，本设备上无法扫描。按返回键退出。");
        setContentView(text);
    }
}
