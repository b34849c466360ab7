/*
 * Loads the housing categories for site "1" from the HTTP service and turns each returned category
 * into one tab backed by a MyHomeFragment for that category's id. The request runs on the io
 * scheduler and its result is handled on the main thread. There, titles and fragments are appended
 * at matching indexes, and the pager adapter is attached only after both lists are filled. The
 * inner adapter reads the two activity lists directly, so its page count and tab titles are
 * whatever the response added.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.model.life.newbean.MyHomeTypeEntity;
import com.belvaren.bjchangping.module.life.fragment.MyHomeFragment;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的家：服务端返回的每个住房分类一个标签页，每页是该分类的MyHomeFragment。
 */
public class MyHomeActivity extends ToolBarActivity {
    @BindView(R.id.tablayout_id)
    TabLayout tablayout_id;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * list 和 mTitles 一一对应
     */
    private List<Fragment> list = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @Override
    public int setMyContentView() {
        return R.layout.activity_my_home;
    }

    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("我的家");
        getMyHomeType();
    }

    private void getMyHomeType() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        Factory.provideHttpService().getMyhomeType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyHomeTypeEntity>() {
                    @Override
                    public void call(MyHomeTypeEntity entity) {
                        LogUtils.e("code--" + entity.code);
                        // Only code "200" builds the tabs; any other code leaves the pager with no
                        // adapter, so the screen shows no tabs.
                        if ("200".equals(entity.code)) {
                            // Each category adds its name and its fragment at the same index, e.g.
                            // three categories give tabs 0..2 whose pages are the fragments for
                            // their ids.
                            for (int i = 0; i < entity.data.size(); i++) {
                                mTitles.add(entity.data.get(i).getName());
                                list.add(MyHomeFragment.newInstance(entity.data.get(i).getId()));
                            }
                            // The adapter is attached after the loop, so getCount already sees the
                            // full size; setupWithViewPager then creates one tab per page from
                            // getPageTitle.
                            mViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
                            tablayout_id.setupWithViewPager(mViewpager);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, with no retry, and the screen stays without
                        // tabs.
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

    /**
     * Hands out the prebuilt fragments rather than creating them in getItem; list and mTitles must
     * keep equal lengths or getPageTitle goes out of range.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }
}
