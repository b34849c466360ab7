/*
 * Shows one account's profile, read from focusUserDetail for the id passed as the "focusUid"
 * extra, with a two-page tab pager and a follow or unfollow image. After the pager's first layout,
 * getFocusUserDetail loads the account. setData then fills the header, passes the bean to both
 * pages through RefreshSubScribeListListener and calls isFocus, whose answer decides which of the
 * two follow images is visible. Follow and unfollow send their request and, on success, call
 * isFocus again, so the shown state comes from the server's answer rather than from the tap.
 */
package com.belvaren.bjchangping.module.subscribe.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.custorm.CustomImageView;
import com.belvaren.bjchangping.model.base.BaseEntity;
import com.belvaren.bjchangping.model.subscribe.FocusUserDetailBean;
import com.belvaren.bjchangping.model.subscribe.FocusUserDetailEntity;
import com.belvaren.bjchangping.model.subscribe.IsfocusUserEntity;
import com.belvaren.bjchangping.module.subscribe.RefreshSubScribeListListener;
import com.belvaren.bjchangping.module.subscribe.adapter.SubscribeFragmentPagerAdapter;
import com.belvaren.bjchangping.module.subscribe.fragment.SubscribeDetailFragment;
import com.belvaren.bjchangping.module.subscribe.fragment.SubscribeNewsListFragment;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.DeviceUtils;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Desrcibe:达人号详情
 */

public class SubscribeDetailActivity extends AppCompatActivity {
    @BindView(R.id.img_icon_id)
    CustomImageView imgIconId;
    @BindView(R.id.tv_name_id)
    TextView tvNameId;
    @BindView(R.id.tv_describe_id)
    TextView tvDescribeId;
    @BindView(R.id.tv_subscribe_num_id)
    TextView tvSubscribeNumId;
    @BindView(R.id.img_focususer_id)
    ImageView imgFocususerId;
    @BindView(R.id.tablayout_id)
    TabLayout tablayoutId;
    @BindView(R.id.viewpager_id)
    ViewPager viewpagerId;
    @BindView(R.id.img_removefocususer_id)
    ImageView imgRemovefocususerId;
    @BindView(R.id.share_subscribe)
    ImageView share_subscribe;

    private SubscribeFragmentPagerAdapter adapter;
    /**
     * Account id from the launching intent; it is also passed to the second page.
     */
    private String focusId;
    /**
     * Id taken from the loaded bean in setData. The follow images act on it, so it is null until
     * the first answer arrives.
     */
    private String currentUid;
    private SPUtil spu;
    @BindView(R.id.title_stilte_layout)
    TextView title_toolbar;
    @BindView(R.id.rl_sub)
    RelativeLayout rl_sub;
    /**
     * The screen's reads (the account and its follow state), ended in onDestroy so that no answer
     * reaches a closed screen. A follow or unfollow already sent is not cancelled; its answer's
     * follow-state read then ends at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_detail);
        ButterKnife.bind(this);
        spu = SPUtil.getInstance();
        // On Lollipop and later, lays the content under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ActionBar actionBar = getSupportActionBar();
        // The action bar is hidden; the title and back control come from the layout.
        actionBar.hide();
        initView_1();
    }

    public void initView_1() {
        // focusId is sent as the request id, and equals is called on it whenever a user is stored,
        // so the extra must be present.
        focusId = getIntent().getStringExtra("focusUid");
        LogUtils.e("id-----------" + focusId);
        // The follow controls are hidden when the stored user is this same account.
        if (spu.getUser() != null && focusId.equals(spu.getUser().getUid())) {
            rl_sub.setVisibility(View.GONE);
        }
        share_subscribe.setVisibility(View.GONE);
        adapter = new SubscribeFragmentPagerAdapter(getSupportFragmentManager());
        List<Fragment> list = new ArrayList<>();
        // Page order matters: setData casts items 0 and 1 to RefreshSubScribeListListener, so
        // whatever sits at those positions must implement it.
        list.add(new SubscribeNewsListFragment());
        list.add(SubscribeDetailFragment.getIntance(focusId));
        adapter.setFragmentList(list);
        viewpagerId.setAdapter(adapter);
        tablayoutId.setupWithViewPager(viewpagerId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // setData calls refresh() on both pages, whose views exist only after the pager's first
        // layout, so the request starts after it.
        viewpagerId.post(new Runnable() {
            @Override
            public void run() {
                getFocusUserDetail(focusId);
            }
        });
    }


    /**
     * A status of "0" shows the follow image; any other value, null included, shows the unfollow
     * image.
     */
    private void setFocusData(String status
    ) {
        if ("0".equals(status)) {
            imgFocususerId.setVisibility(View.VISIBLE);
            imgRemovefocususerId.setVisibility(View.GONE);
        } else {
            imgFocususerId.setVisibility(View.GONE);
            imgRemovefocususerId.setVisibility(View.VISIBLE);
        }
    }


    private void getFocusUserDetail(String focusId) {
        // Sends siteid 1, the account id, the device id and, when a user is stored, its uid.
        Map<String, String> map = new HashMap<>();
        map.put("siteid","1");
        map.put("id", focusId);
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(this));
        // Added to subscriptions so that onDestroy ends it. A failure is dropped with no change on
        // screen.
        subscriptions.add(Factory.provideHttpService()
                .focusUserDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FocusUserDetailEntity>() {
                    @Override
                    public void call(FocusUserDetailEntity entity) {
                        setData(entity.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }));
    }

    public void setData(FocusUserDetailBean bean) {
        // The id the follow images later send comes from this answer, not from the intent.
        currentUid = bean.getId();
        // The follow state is read in a separate request that runs alongside the rest of this
        // method.
        isFocus(bean.getId());
        Glide.with(this)
                .load(bean.getPic())
                .crossFade()
                .placeholder(R.drawable.default_bg)
                .into(imgIconId);
        tvNameId.setText(bean.getName());
        tvDescribeId.setText("介绍:" + bean.getTypename());
        tvSubscribeNumId.setText(bean.getFans());
        // Items 0 and 1 are the two fragments added in initView_1, and both receive the same bean.
        RefreshSubScribeListListener articlesPage = (RefreshSubScribeListListener) adapter.getItem(0);
        RefreshSubScribeListListener introPage = (RefreshSubScribeListListener) adapter.getItem(1);
        articlesPage.refresh(bean);
        introPage.refresh(bean);
    }

    @OnClick({R.id.img_focususer_id, R.id.img_removefocususer_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_focususer_id:
                focusUser(currentUid);
                break;
            case R.id.img_removefocususer_id:
                removeFocusUser(currentUid);
                break;
        }
    }

    @OnClick(R.id.back_stitle_layout)
    public void goback(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before the superclass call stops pending reads from reaching the views.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * Follows only when a user is stored and otherwise opens the login screen. On success, isFocus
     * re-reads the state for currentUid; errors change nothing.
     */
    private void focusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            map.put("accountid", uid);
            Factory.provideHttpService()
                    .focusUser(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseEntity>() {
                        @Override
                        public void call(BaseEntity baseEntity) {
                            isFocus(currentUid);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        } else {
            PageCtrl.start2LoginActivity(this);
        }
    }

    /**
     * Unlike focusUser, sends even without a stored user, adding the device id, with uid only when
     * a user exists. On success, isFocus re-reads the state.
     */
    private void removeFocusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(this));
        map.put("accountid", uid);
        Factory.provideHttpService()
                .removeFocusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        isFocus(currentUid);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    //是否关注用户
    private void isFocus(String focusid) {

        // Asks whether this device, or the stored user when there is one, follows the given id,
        // and passes the returned status to setFocusData.
        HashMap<String, String> map = new HashMap<>();
        map.put("device", DeviceUtils.getMyUUID(this));
        map.put("focusid", focusid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        subscriptions.add(Factory.provideHttpService()
                .isFocusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsfocusUserEntity>() {
                    @Override
                    public void call(IsfocusUserEntity isfocusUserEntity) {
                        setFocusData(isfocusUserEntity.data.getStatus());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }));
    }
}
