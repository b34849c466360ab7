/*
 * Base for activities without the shared toolbar. onCreate applies the NoActionBar theme, sets and
 * binds the subclass layout, applies the saved brightness, optionally starts ImmersionBar, and
 * finally calls initData, so initData sees bound views. It also owns a lazily created progress
 * dialog that onDestroy dismisses.
 */
package com.belvaren.bjchangping.app;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.custorm.CustomProgressDialog;
import com.belvaren.bjchangping.utils.SPUtil;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 没有公共标题栏的页面基类：内容布局自带标题(tv_title)和返回(ll_back)。
 */
public abstract class MToolBarActivity extends BaseActivity {

    protected SPUtil spu;
    protected Activity activity;
    public ImmersionBar mImmersionBar;
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; a theme set after the views are inflated does not
        // restyle them.
        setTheme(R.style.AppTheme_NoActionBar);
        activity = this;
        spu = SPUtil.getInstance();
        setContentView(setMyContentView());
        ButterKnife.bind(this);
        // Applies the brightness once at start; later changes come through the DayNightEvent
        // handler in BaseActivity.
        spu.changeAppBrightness(activity, spu.getIsNight());
        //初始化沉浸式
        if (isImmersionBarEnabled()) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.init();
        }
        initData();
    }

    /**
     * 设置内容布局
     *
     * @return 内容布局的资源id
     */
    protected abstract int setMyContentView();

    protected void initData() {
    }

    public void showDialog() {
        if (dialog == null) {
            dialog = CustomProgressDialog.createDialog(activity, false);
        }
        dialog.show();
    }

    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
        // Released after super.onDestroy, which has already cancelled requests and unregistered
        // from EventBus.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
}
