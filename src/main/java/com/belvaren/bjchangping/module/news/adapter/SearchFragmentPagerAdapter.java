/*
 * Pager adapter for the two search-result tabs; it supplies the tab titles.
 */
package com.belvaren.bjchangping.module.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belvaren.bjchangping.app.FragmentVPAdapter;

/**
 * 搜索结果的两页：新闻、昌平号。标题给 TabLayout.setupWithViewPager 用。
 */
public class SearchFragmentPagerAdapter extends FragmentVPAdapter<Fragment> {

    private static final String[] TITLES = {"新闻", "昌平号"};

    public SearchFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the two titles gets an empty title instead of an index error.
        return position < TITLES.length ? TITLES[position] : "";
    }
}
