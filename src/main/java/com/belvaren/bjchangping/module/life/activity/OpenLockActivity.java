/*
 * Builds a tabbed screen from a list of lock types fetched over HTTP: each type gives one tab
 * title (its name) and one LockFragment (made from its id). mTitles and list are parallel lists
 * read by position, and MyPagerAdapter serves pages and titles straight from them. The pager
 * adapter is created and linked to the TabLayout only after a 200 response, so until then, and
 * after a failed request, the pager shows nothing.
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
import com.belvaren.bjchangping.model.life.newbean.LockTypeEntity;
import com.belvaren.bjchangping.module.life.fragment.LockFragment;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OpenLockActivity extends ToolBarActivity {
    @BindView(R.id.tablayout_id)
    TabLayout tablayout_id;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Fragments in tab order; index i belongs to the title at index i of mTitles.
     */
    private ArrayList<Fragment> list = new ArrayList<>();
    private MyPagerAdapter adapter;
    private List<String> mTitles;

    @Override
    public int setMyContentView() {
        return R.layout.activity_open_lock;
    }

    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("会开锁");

        // Both lists are set to empty before the request, so they start aligned at size zero.
        mTitles = new ArrayList<>();
        list = new ArrayList<>();

        getLockType();
    }

    public void getLockType() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        Factory.provideHttpService()
                .getLockType(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LockTypeEntity, Boolean>() {
                    @Override
                    public Boolean call(LockTypeEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LockTypeEntity>() {
                    @Override
                    public void call(LockTypeEntity entity) {
                        LogUtils.e("code--" + entity.code);
                        LogUtils.e("code--" + entity.data.size());
                        if ("200".equals(entity.code)) {
                            // For three types, this adds three titles and three fragments, and
                            // position 1 shows the second type with its own id.
                            for (int i = 0; i < entity.data.size(); i++) {
                                mTitles.add(entity.data.get(i).getName());
                                list.add(LockFragment.newInstance(entity.data.get(i).getId()));
                            }
                            // The adapter is made only after both lists are full, since getCount
                            // reads list.size() when it is attached.
                            adapter = new MyPagerAdapter(getSupportFragmentManager());
                            mViewpager.setAdapter(adapter);
                            // Creates one tab for each page, labelled with getPageTitle.
                            tablayout_id.setupWithViewPager(mViewpager);
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

    /**
     * Inner class, so it reads the activity's list and mTitles directly; the two must stay the
     * same length, or getPageTitle can go out of range.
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
            // Returns the fragment built in advance; FragmentPagerAdapter asks for it only when
            // the manager holds no fragment for that position yet.
            return list.get(position);
        }
    }
}
