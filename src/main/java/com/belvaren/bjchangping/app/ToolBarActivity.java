/*
 * Base activity that wraps each subclass screen in a shared toolbar layout. onCreate inflates
 * activity_tool_bar, wires the toolbar widgets, and inflates the subclass layout from
 * setMyContentView into content_layout. It then runs the initView and initData hooks, applies the
 * stored night-mode brightness, makes the status bar transparent on Lollipop and later, registers
 * a connectivity receiver, and may start ImmersionBar. onDestroy unregisters from EventBus,
 * dismisses the loading dialog and unregisters the receiver. One loading dialog is created on
 * first use and reused by showDialog and disMissDialog.
 */
package com.belvaren.bjchangping.app;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.custorm.CustomProgressDialog;
import com.belvaren.bjchangping.model.event.DayNightEvent;
import com.belvaren.bjchangping.services.NetWorkChangeReceiver;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.SPUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public abstract class ToolBarActivity extends BaseActivity {

    protected SPUtil spu;

    protected Activity activity;
    protected FragmentManager fm;
    public LinearLayout ll_back;
    TextView tvTitle;
    ImageView send_tool_bar, collection_tool_bar, share_tool_bar;
    public Toolbar toolbar;
    TextView et_search;
    App app;
    Boolean isNight;
    private IntentFilter intentFilter;
    private NetWorkChangeReceiver netWorkChangeReceiver;
    public ImmersionBar mImmersionBar;
    private CustomProgressDialog dialog;
    private LocalBroadcastManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView because a theme only affects views inflated after
        // it is applied.
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_tool_bar);
        activity = this;
        fm = getSupportFragmentManager();
        spu = SPUtil.getInstance();
        initToolBar();
        // Order matters: the toolbar views exist before the subclass layout is added, and initView
        // and initData run after binding. Those hooks run before isNight and app are assigned
        // below, so a subclass hook sees both as null.
        initContentView();
        initView();
        initData();
        isNight =spu.getIsNight();
        spu.changeAppBrightness(activity, isNight);
        app = (App) getApplication();
        //初始化沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // These flags let the layout extend beneath the status bar, which is then made
            // transparent so the content shows through.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        initNetWork();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        // mImmersionBar stays null when this method is not called, and onDestroy checks for that
        // before destroying it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();

    }
    /**
     * 初始化网络的监听
     */
    private void initNetWork() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        // Registered on the activity itself, so it must be unregistered in onDestroy to keep the
        // receiver from outliving this screen.
        activity.registerReceiver(netWorkChangeReceiver, intentFilter);
    }

    @Override
    @Subscribe
    public void onEventMainThread(DayNightEvent e) {
        e.ismFlagSelectNight();
        // The brightness follows the night flag stored in SPUtil, not a value read from the event.
        spu.changeAppBrightness(activity, spu.getIsNight());
    }

    /**
     * 初始化Toolbar相关的一些东西
     */
    private void initToolBar() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        et_search = (TextView) findViewById(R.id.et_search);
        send_tool_bar = (ImageView) findViewById(R.id.send_tool_bar);
        collection_tool_bar = (ImageView) findViewById(R.id.collection_tool_bar);
        share_tool_bar = (ImageView) findViewById(R.id.share_tool_bar);
        toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        toolbar.setSubtitleTextColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setOverflowIcon(getResources().getDrawable(R.mipmap.nav_more));

        // The title starts empty so setSupportActionBar shows no default label until a subclass
        // calls setTvTitle.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Back navigation is wired to the ll_back view's click, not to the action bar's home
        // button.
        showBackButton();
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.start2SearchActivity(activity);
            }
        });
    }

    public void setTvTitle(String title) {
        toolbar.setTitle(title);
    }
    public void settitleBg(){
        toolbar.setBackgroundResource(R.color.white);

    }

    public void setToolBarVisiable(boolean isVisiable) {
        if(isVisiable){
            toolbar.setVisibility(View.VISIBLE);
        }else{
            toolbar.setVisibility(View.GONE);
        }

    }

    //隐藏返回按钮
    protected void hiteToolBarBack() {
        // This only turns off the action bar's up indicator; the ll_back click handler set in
        // showBackButton stays active.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    private void showBackButton() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initContentView() {
        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        // Passing contentLayout as root attaches the subclass layout directly inside the frame.
        getLayoutInflater().inflate(setMyContentView(), contentLayout);
        // Binding runs after the subclass layout is inflated, so annotated fields in subclasses
        // can resolve their views.
        ButterKnife.bind(this);
    }
    public void showDialog(){
        // The dialog is built once, with false as its second argument, and reused on later calls.
        if (dialog == null) {
            dialog = CustomProgressDialog.createDialog(activity,false);
        }
        dialog.show();
    }
    public void disMissDialog(){
        // Dismisses only when the dialog exists and is showing, so calling this before showDialog
        // does nothing.
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }
    /**
     * 设置内容布局
     *
     * @return 内容布局的资源id
     */
    public abstract int setMyContentView();


    /**
     * 初始化一些视图里不常用的控件
     */
    public void initView() {
    }

    public void initData() {
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if(dialog!=null){
            dialog.dismiss();
        }
        // Pairs with the registration in initNetWork; the ImmersionBar teardown below runs after
        // super.onDestroy.
        unregisterReceiver(netWorkChangeReceiver);
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
}
