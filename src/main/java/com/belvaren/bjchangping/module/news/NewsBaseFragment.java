/*
 * Gives empty defaults for the BaseFragment hooks it overrides and for each NewsFragmentInterface
 * method, so channel pages can extend it and the pager can cast every page to this one type.
 */
package com.belvaren.bjchangping.module.news;

import com.belvaren.bjchangping.app.BaseFragment;

public class NewsBaseFragment extends BaseFragment implements NewsFragmentInterface {

    @Override
    public int setMyContentView() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setIsNeedRefresh() {

    }

    @Override
    public void setTitle(String titile) {

    }

    @Override
    public String getTitle() {
        return null;
    }


    @Override
    public void init() {

    }
}
