/*
 * Backs the news ViewPager with one fragment per channel and rebuilds the whole set whenever the
 * channel order changes. sortChannel detaches every current fragment, then creates a fresh one for
 * each saved channel and picks the fragment class by the channel's tid. Because getItemPosition
 * answers POSITION_NONE for every page, a data-set change makes the pager drop and re-add all
 * pages. Tab titles are read back from the fragments themselves.
 */
package com.belvaren.bjchangping.module.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.app.FragmentVPAdapter;
import com.belvaren.bjchangping.config.CODE;
import com.belvaren.bjchangping.model.news.NewsChannelBean;
import com.belvaren.bjchangping.module.news.NewsBaseFragment;
import com.belvaren.bjchangping.module.news.fragment.NewsItemFragmentNew;
import com.belvaren.bjchangping.module.news.fragment.NewsPaperFragment;
import com.belvaren.bjchangping.module.subscribe.SubscribeFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsFragmentPagerAdapter extends FragmentVPAdapter<NewsBaseFragment> {

    private int selectedPosition = 0;

    public NewsFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /*
     * 数据与fragment的顺序必须一致
     */
    public void sortChannel(List<NewsChannelBean> saveTitleList) {
        // The old fragments are removed in one transaction, and executePendingTransactions makes
        // it finish now, so the manager no longer holds them when the new list is installed.
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment entry : fragments) {
            ft.remove(entry);
        }
        ft.commit();
        fm.executePendingTransactions();

        List<NewsBaseFragment> list = new ArrayList<>();
        // Index i goes to NewsItemFragmentNew.newInstance, so each regular channel fragment gets
        // its tab position; the subscribe and paper tabs take only a title.
        for (int i = 0; i < saveTitleList.size(); i++) {
            NewsChannelBean ncb = saveTitleList.get(i);
            if (CODE.TID_CHANGPINGHAO.equals(ncb.getTid())) {//订阅页面
                SubscribeFragment fragment = new SubscribeFragment();
                fragment.setTitle(ncb.getCnname());
                list.add(fragment);
            } else if (CODE.TID_CHANGPINGBAO.equals(ncb.getTid())) {//电子报
                NewsPaperFragment fragment = new NewsPaperFragment();
                fragment.setTitle(ncb.getCnname());
                list.add(fragment);
            } else {
                NewsItemFragmentNew fragment = NewsItemFragmentNew.newInstance(i, ncb);
                fragment.setTitle(ncb.getCnname());
                // Only regular channel fragments get setIsNeedRefresh; the two special fragments
                // do not.
                fragment.setIsNeedRefresh();
                list.add(fragment);
            }
        }
        setFragments(list);
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every object tells ViewPager that no page keeps its place, so after
        // sortChannel all pages are recreated instead of reused.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes from the fragment built in sortChannel; position must be inside the
        // current list.
        NewsBaseFragment frag = fragments.get(position);
        return frag.getTitle();
    }

    public BaseFragment getCurrentFragment(int selectedPosition) {
        return fragments.get(selectedPosition);
    }
}
