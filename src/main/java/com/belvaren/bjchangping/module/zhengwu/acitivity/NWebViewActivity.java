/*
 * Subclasses LifeDetialActivity and overrides only setMyContentView, so the layout resource is its
 * sole difference.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.module.life.activity.LifeDetialActivity;

/**
 * 政务网页详情：与生活的网页页面相同（读取 "url" 和 "title"），只是用政务的标题栏
 */
public class NWebViewActivity extends LifeDetialActivity {

    @Override
    protected int setMyContentView() {
        return R.layout.activity_nweb_view;
    }
}
