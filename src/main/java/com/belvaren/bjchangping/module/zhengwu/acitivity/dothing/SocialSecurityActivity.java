/*
 * Shows the social-security query screen: it gives the base class its layout id, sets the title
 * when initData runs, and finishes the activity when the back row is tapped.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity.dothing;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;

public class SocialSecurityActivity extends MToolBarActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int setMyContentView() {
        return R.layout.activity_social_security;
    }

    @Override
    protected void initData() {
        super.initData();
        tv_title.setText("社保查询");
    }

    @OnClick(R.id.ll_back)
    public void GoBack(View view) {
        activity.finish();
    }

}
