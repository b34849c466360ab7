/*
 * Pager adapter whose pages are the fragments in a list; getItem and getCount read that list
 * directly, and setFragments swaps the list and notifies the pager.
 */
package com.belvaren.bjchangping.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以Fragment列表为页面的ViewPager适配器，setFragments换掉整个列表并刷新。
 */
public class FragmentVPAdapter<T extends Fragment> extends FragmentPagerAdapter {

    protected FragmentManager fm;
    protected List<T> fragments = new ArrayList<>();

    public FragmentVPAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public void setFragments(List<T> fragments) {
        // The caller's list is stored as is, not copied, so later changes to it show up in getItem
        // and getCount.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
