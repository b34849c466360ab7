/*
 * Feeds a ViewPager with the fragments passed in, titles from a fixed array, and custom tab views
 * inflated from the constructor's Activity. getItem and getCount follow the list. getPageTitle
 * indexes titles, which has entries for positions 0 and 1 only.
 */
package com.belvaren.bjchangping.module.personal.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;

import com.belvaren.bjchangping.R;

import java.util.List;

/**
 * 消息通知的两页：我的消息、系统通知。页签用getTabView给出的自定义视图
 * （第0页含comment_mine，第1页含notify和未读红点comment_number_tx）。
 */
public class MessageFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;
    private Activity activity;
    private String[] titles = {"我的消息", "系统通知"};

    public MessageFragmentAdapter(FragmentManager fm, List<Fragment> list, Activity activity) {
        super(fm);
        this.list = list;
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * 页签的自定义视图
     */
    public View getTabView(int position) {
        // Each call inflates a new view with no parent. Position 0 gets the mine layout, and every
        // other position gets the notify layout.
        if (position == 0) {
            return LayoutInflater.from(activity).inflate(R.layout.tab_message_mine, null);
        }
        return LayoutInflater.from(activity).inflate(R.layout.tab_message_notify, null);
    }
}
