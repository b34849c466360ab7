/*
 * Serves a caller-supplied list of fragments to a ViewPager. setFragmentList keeps the given list
 * object itself rather than a copy, then notifies the pager.
 */
package com.belvaren.bjchangping.module.subscribe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人号详情的两页：文章列表和简介（同类号）。getItem 返回传入的同一实例，详情页靠它回调 refresh。
 */
public class SubscribeFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"文章", "简介"};
    private List<Fragment> fragmentList = new ArrayList<>();

    public SubscribeFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // TITLES has only two entries. The list must therefore hold at most two fragments,
        // articles first and intro second, or this index goes out of range.
        return TITLES[position];
    }
}
