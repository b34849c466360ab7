/*
 * Pager adapter over WebViewFragment pages whose set can be rebuilt from a list of BabyBean
 * entries. sortChannel removes the current fragments, builds one WebViewFragment per bean from its
 * detail URL and title, and passes the new list to setFragments. getItemPosition returns
 * POSITION_NONE, so the ViewPager recreates every page after a rebuild instead of keeping the old
 * ones.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belvaren.bjchangping.app.FragmentVPAdapter;
import com.belvaren.bjchangping.model.life.newbean.BabyBean;
import com.belvaren.bjchangping.module.life.fragment.WebViewFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentWebViewAdapter extends FragmentVPAdapter<WebViewFragment>{
    int selectedPosition = 0;

    public FragmentWebViewAdapter(FragmentManager fm) {
        super(fm);
    }


     @Override  
     public int getItemPosition(Object object){  
         return POSITION_NONE;
     }



    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the fragments, which sortChannel sets from each bean's title.
        return fragments.get(position).getTitle();
    }

    public void sortChannel(List<BabyBean> babylist) {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment entry : fragments) {
            ft.remove(entry);
        }
        ft.commit();
        // executePendingTransactions runs the removal at once, so the old fragments have left the
        // manager before setFragments installs the new ones.
        fm.executePendingTransactions();

        List<WebViewFragment> list = new ArrayList<>();
        for (int i = 0; i < babylist.size(); i++) {
            BabyBean baby = babylist.get(i);
            WebViewFragment itemFragment = WebViewFragment.newsInstance(baby.getDetailUrl());
            itemFragment.setTitle(baby.getTitle());
            list.add(itemFragment);
        }

        setFragments(list);
    }
}
