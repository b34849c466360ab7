/*
 * Runs the main screen: a bottom navigation bar whose tab count depends on a version check, with
 * fragments shown and hidden in frame_fragment. initView sends the installed versionCode in a GET
 * request, and only its success builds the bar and fragment list: four entries when the reply's
 * code differs from "200", three otherwise, with bar position p mapped to fragments.get(p).
 * Selecting a tab shows or adds its fragment, hides the one left and toggles toolbar and search
 * field. The channel-edit fragment goes on the back stack with the bar hidden, and back presses
 * pop it before the double-press exit check.
 */
package com.belvaren.bjchangping.module;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.App;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.http.EntityRequest;
import com.belvaren.bjchangping.http.Result;
import com.belvaren.bjchangping.http.SimpleHttpListener;
import com.belvaren.bjchangping.model.event.ClickFirstEvent;
import com.belvaren.bjchangping.model.usercenter.EmptyEntity;
import com.belvaren.bjchangping.module.actives.HuodongFragment;
import com.belvaren.bjchangping.module.life.LifeNewFragment;
import com.belvaren.bjchangping.module.news.ZixunFragment;
import com.belvaren.bjchangping.module.news.fragment.NewsChannelEditFragment;
import com.belvaren.bjchangping.module.personal.MyFragment;
import com.belvaren.bjchangping.module.subscribe.SubscribeFragment;
import com.belvaren.bjchangping.module.video.utils.VideoPlayerHelper;
import com.belvaren.bjchangping.module.zhengwu.ZhengwuFragment;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.SPUtil;
import com.belvaren.bjchangping.utils.TUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ToolBarActivity implements BottomNavigationBar.OnTabSelectedListener, RadioGroup.OnCheckedChangeListener {
    private int index = 0;
    private int mSelectedPosition;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    private SPUtil spUtil;
    @BindView(R.id.frame_fragment)
    FrameLayout frameFragment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    TextView et_search;
    @BindView(R.id.rg_main)
    RadioGroup radioGroup;
    public final static String SHOW = "SHOW.IMAGEVIEW";
    public final static String UNSHOW = "UNSHOW.IMAGEVIEW";
    @BindView(R.id.iv_toolbar)
    ImageView iv_toolbar;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    /**
     * Null until the version request succeeds, so the tab callbacks skip all fragment work before
     * then; its order matches the bar items.
     */
    private List<Fragment> fragments;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; it starts at 0, so
     * the first press always prompts.
     */
    private long mExitTime;
    @BindView(R.id.tab_zixun)
    RadioButton tab_zixun;
    @BindView(R.id.tab_darenhao)
    RadioButton tab_darenhao;
    @BindView(R.id.tab_huodong)
    RadioButton tab_huodong;
    @BindView(R.id.tab_mine)
    RadioButton tab_mine;

    ZixunFragment zixunFragment;
    ZhengwuFragment zhenwuFragment;
    SubscribeFragment subscribeFragment;
    MyFragment wodeFragment;
    LifeNewFragment lifeFragment;

    /**
     * True when the server's code is not "200"; it selects four tabs starting with 首页, while false
     * gives three tabs starting with 政务.
     */
    boolean isVersionCode;
    /**
     * Installed versionCode sent as the "v" parameter; it stays 0 if the package lookup throws.
     */
    int versioncode;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mSelectedPosition holds the last selected bar position (0 to 3) set in onTabSelected.
        // onCreate only logs it back.
        outState.putInt("variable", mSelectedPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments are made anew once the version answers, so the saved ones are not restored.
        super.onCreate(null);
        if (savedInstanceState != null) {
            mSelectedPosition = savedInstanceState.getInt("variable", 0);
            LogUtils.e("mSelectedPosition---" + mSelectedPosition);
        }
        spUtil = SPUtil.getInstance();
        App.getInstance().isStartApp = true;
        et_search.setVisibility(View.VISIBLE);
        iv_toolbar.setVisibility(View.VISIBLE);
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageCtrl.start2SearchActivity(activity);
            }
        });
        ll_back.setVisibility(View.GONE);
        // One event instance is built here, and the same object is posted on every reselect of
        // position 0.
        event = new ClickFirstEvent();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        VideoPlayerHelper.init(this);
        hiteToolBarBack();
        String url = "http://203.0.113.70:81/jhxt/api.php?s=/Testing/index/";
        // The reply is parsed into EmptyEntity, whose code field alone decides the tab layout.
        final EntityRequest<EmptyEntity> entityRequest = new EntityRequest<>(url, RequestMethod.GET, EmptyEntity.class);
        try {
            versioncode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both parameters go on the GET request; versioncode is whatever the lookup above left, 0
        // on failure.
        entityRequest.add("v", versioncode);
        entityRequest.add("id", "2");
        // Request id 200 is the what value handed back to the listener. The bar and fragments are
        // built only in onSucceed; after a failure neither exists and the tab callbacks find
        // fragments null.
        request(200, entityRequest, new SimpleHttpListener<EmptyEntity>() {
            @Override
            public void onSucceed(int what, Result<EmptyEntity> t) {
                EmptyEntity entity = t.getResult();
                LogUtils.i("versioncode---------" + entity.code + "----" + versioncode);
                // any code other than "200" enables the extra home tab
                if (!entity.code.equals("200")) {
                    isVersionCode = true;
                } else {
                    isVersionCode = false;
                }

                // On the first reply index is still 0, so the bar selects its first item and
                // createFragments adds the matching fragment.
                initBootomNavigationBar(index);
                createFragments();
            }

            @Override
            public void onFailed(int what) {
                super.onFailed(what);
            }
        });
       radioGroup.setOnCheckedChangeListener(this);
    }



    @Override
    public void initData() {

    }



    /**
     * Example: with isVersionCode true the items are 首页, 政务, 生活, 我的 at positions 0–3; with false
     * 政务 moves to 0 and 我的 to 2. The selection listener is attached only after initialise.
     */
    private void initBootomNavigationBar(int defaultPosition) {
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_RIPPLE);
        bottomNavigationBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        LogUtils.i("versioncode---------" + isVersionCode + "----" + versioncode);
        if (isVersionCode) {
            bottomNavigationBar
                    .addItem(new BottomNavigationItem(R.drawable.bottom_zixun, "首页"))
                    .addItem(new BottomNavigationItem(R.drawable.bottom_darenhao, "政务"))
                    .addItem(new BottomNavigationItem(R.drawable.bottom_huodong, "生活"))
                    .addItem(new BottomNavigationItem(R.drawable.bottom_wode, "我的"))
                    .setActiveColor(R.color.white)
                    .setBarBackgroundColor(R.color.color_dd3030)
                    .setFirstSelectedPosition(defaultPosition)
                    .initialise();
        } else {
            bottomNavigationBar
                    .addItem(new BottomNavigationItem(R.drawable.bottom_darenhao, "政务"))
                    .addItem(new BottomNavigationItem(R.drawable.bottom_huodong, "生活"))
                    .addItem(new BottomNavigationItem(R.drawable.bottom_wode, "我的"))
                    .setActiveColor(R.color.white)
                    .setBarBackgroundColor(R.color.color_dd3030)
                    .setFirstSelectedPosition(defaultPosition)
                    .initialise();
        }
        bottomNavigationBar.setTabSelectedListener(this);
    }


    /**
     * Builds the list in the same order as the bar items so a bar position indexes it directly,
     * then adds the fragment at index to the frame.
     */
    private void createFragments() {
        fragments = new ArrayList<>();
        zixunFragment = ZixunFragment.newInstance();
        zhenwuFragment = ZhengwuFragment.newInstance();
        subscribeFragment = SubscribeFragment.newInstance();
        lifeFragment = LifeNewFragment.newInstance();
        wodeFragment = MyFragment.newInstance();
        if (isVersionCode) {
            fragments.add(zixunFragment);
        }
        fragments.add(zhenwuFragment);
        fragments.add(lifeFragment);
        fragments.add(wodeFragment);
        setDefaultFragment(index);
    }

    private void setDefaultFragment(int index) {
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.frame_fragment, fragments.get(index), getTag(index));
        // commitAllowingStateLoss lets the add go through even when the reply arrives after the
        // activity state has been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The tag follows the position, not the fragment type: in three-tab mode the 政务 fragment at
     * position 0 is tagged "zixun". Positions outside 0–3 fall back to "news".
     */
    private String getTag(int index) {
        String tag = "news";
        switch (index) {
            case 0:
                tag = "zixun";
                break;
            case 1:
                tag = "darenhao";
                break;
            case 2:
                tag = "huodong";
                break;
            case 3:
                tag = "wode";
                break;
        }
        return tag;
    }




    private ClickFirstEvent event;

    @Override
    public void onTabSelected(int position) {
        // The toolbar is hidden only on the 我的 tab: position 3 with four tabs, position 2 with
        // three, where isVersionCode false sends case 2 to GONE.
        switch (position) {
            case 0:
                mSelectedPosition = 0;
                toolbar.setVisibility(View.VISIBLE);
                break;
            case 1:
                mSelectedPosition = 1;
                toolbar.setVisibility(View.VISIBLE);
                break;
            case 2:
                mSelectedPosition = 2;
                if (isVersionCode) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.GONE);
                }
                break;
            case 3:
                mSelectedPosition = 3;
                toolbar.setVisibility(View.GONE);
                break;
        }
        // The search field follows the same rule and is hidden only on 我的.
        if (isVersionCode) {
            if (position != 3) {
                et_search.setVisibility(View.VISIBLE);
            } else {
                et_search.setVisibility(View.GONE);
            }
        } else {
            if (position != 2) {
                et_search.setVisibility(View.VISIBLE);
            } else {
                et_search.setVisibility(View.GONE);
            }
        }
        // Before the version reply fragments is null and no fragment changes; a position beyond
        // the list size is ignored.
        if (fragments != null) {
            if (position < fragments.size()) {
                LogUtils.e("position" + position);
                index = position;
                fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                Fragment fragment = fragments.get(position);

                // A fragment once added is only hidden by onTabUnselected, so it is shown again
                // with its state; a first visit adds it with its position tag.
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(R.id.frame_fragment, fragment, getTag(position));
                }
                // commitNow performs the add at once, so isAdded is already true on the next
                // selection and the same fragment is not added twice.
                transaction.commitNowAllowingStateLoss();
            }
        }
    }
    /**
     * Hides the bar and slides a new NewsChannelEditFragment over the current page; the four
     * animations cover enter, exit and the same pair for the back-stack pop. The bar comes back
     * when onKeyDown or onBackPressed pops the stack.
     */
    public void addEditChannelFragment() {
        bottomNavigationBar.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.option_entry_from_bottom, R.anim.option_leave_from_bottom,
                R.anim.option_entry_from_bottom, R.anim.option_leave_from_bottom);
        transaction.add(R.id.frame_fragment, new NewsChannelEditFragment()).addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
    @Override
    public void onTabUnselected(int position) {
        if (fragments != null) {
            if (position < fragments.size()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                Fragment fragment = fragments.get(position);
                // Hiding rather than removing keeps the fragment and its views for the next show
                // in onTabSelected.
                transaction.hide(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onTabReselected(int position) {
        switch (position) {
            case 0:
                // Posts the shared ClickFirstEvent to EventBus subscribers only when position 0 is
                // reselected while it is the current bar position; other positions do nothing.
                if (bottomNavigationBar.getCurrentSelectedPosition() == 0) {
                    EventBus.getDefault().post(event);
                }
                break;
        }
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Only the first down event is handled: an open channel editor is popped and the bar
        // restored, otherwise the 2000 ms double-press rule applies. Example: a press at 10000 ms
        // prompts, the next at 11500 ms finishes, one at 12500 ms prompts again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            FragmentManager fm = getSupportFragmentManager();
            LogUtils.i("count-->" + fm.getBackStackEntryCount());
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
                bottomNavigationBar.setVisibility(View.VISIBLE);
            } else if ((System.currentTimeMillis() - mExitTime) > 2000) {
                TUtils.toast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        LogUtils.i("count-->" + fm.getBackStackEntryCount());
        // The superclass is not called, so with an empty back stack this path leaves the activity
        // open.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            bottomNavigationBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // All four radio buttons are first reset to the gray colour and top padding before the
        // checked id is handled.
        initRadioButton();
        switch (checkedId){
            case R.id.tab_zixun:
                ZixunFragment.newInstance();
                break;
            case R.id.tab_darenhao:
                SubscribeFragment.newInstance();
                break;
            case R.id.tab_huodong:
                HuodongFragment.newInstance();
                break;
            case R.id.tab_mine:
                MyFragment.newInstance();
                break;
        }
    }

    /**
     * setPadding takes pixels, so each button gets 28 px of top padding whatever the screen
     * density.
     */
    public void initRadioButton(){
        tab_zixun.setTextColor(getResources().getColor(R.color.color_808080));
        tab_darenhao.setTextColor(getResources().getColor(R.color.color_808080));
        tab_huodong.setTextColor(getResources().getColor(R.color.color_808080));
        tab_mine.setTextColor(getResources().getColor(R.color.color_808080));
        tab_zixun.setPadding(0,28,0,0);
        tab_darenhao.setPadding(0,28,0,0);
        tab_huodong.setPadding(0,28,0,0);
        tab_mine.setPadding(0,28,0,0);

    }
}
