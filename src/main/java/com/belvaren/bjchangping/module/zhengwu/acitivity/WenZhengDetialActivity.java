/*
 * Shows two tabbed pages, MyNewWzFragment and AllWenZhengFragment, with titles taken from mTitles
 * by index. A send icon in the toolbar is visible only while the first page is selected.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.module.zhengwu.fragment.AllWenZhengFragment;
import com.belvaren.bjchangping.module.zhengwu.fragment.MyNewWzFragment;
import com.belvaren.bjchangping.module.zhengwu.fragment.MyWenZhengFragment;

import java.util.ArrayList;

/**
 * 我要问政
 */

public class WenZhengDetialActivity extends ToolBarActivity {
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.send_tool_bar)
    ImageView send_tool_bar;
    @BindView(R.id.tablayout_id)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> list = new ArrayList<>();
    private MyPagerAdapter adapter;
    /**
     * Tab titles by page index. Each title is also passed to the fragment built for that page.
     */
    private final String[] mTitles = {"我要问政", "全部问政"};

    MyNewWzFragment fragment_new;
    AllWenZhengFragment fragment_all;
    MyWenZhengFragment fragment_my;
    @Override
    public int setMyContentView() {
        return R.layout.activity_wen_zheng_detial;
    }
    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("我要问政");
        // Shown here for the starting page. The page listener reacts only to page changes.
        send_tool_bar.setVisibility(View.VISIBLE);

        list = new ArrayList<>();
        adapter = new MyPagerAdapter(getSupportFragmentManager());

        fragment_new = MyNewWzFragment.newInstance(mTitles[0]);
        fragment_all = AllWenZhengFragment.newInstance(mTitles[1]);
        // The order of adding sets the page order: index 0 is fragment_new and index 1 is
        // fragment_all.
        list.add(fragment_new);
        list.add(fragment_all);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 0 keeps the send icon. Every other page hides it with GONE.
                if(position == 0){
                    send_tool_bar.setVisibility(View.VISIBLE);
                } else {
                    send_tool_bar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick({R.id.send_tool_bar})
    public void send(View view){
    }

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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {

            return list.get(position);
        }


    }
}
