/*
 * Shows the activity_large_vehicle layout with a toolbar title taken from the "title" extra;
 * clicking the bound view closes the screen.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;

public class LargeVehicleActivity extends MToolBarActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int setMyContentView() {
        return R.layout.activity_large_vehicle;
    }

    @Override
    protected void initData() {
        super.initData();
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);
    }

    /**
     * Clicking the view with this id closes the screen.
     */
    @OnClick(2131296697)
    public void gobaxk(View v) {
        activity.finish();
    }
}
