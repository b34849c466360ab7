/*
 * Carries a list of NewsChannelBean entries through a getter and setter. The list reference is
 * stored exactly as passed, so later changes made by the caller show through here, and the field
 * is null until set.
 */
package com.belvaren.bjchangping.model.event;

import com.belvaren.bjchangping.model.news.NewsChannelBean;

import java.util.List;

public class ChannelSortedList {
    public List<NewsChannelBean> getSaveTitleList() {
        return saveTitleList;
    }

    public void setSaveTitleList(List<NewsChannelBean> saveTitleList) {
        this.saveTitleList = saveTitleList;
    }

    private List<NewsChannelBean> saveTitleList;
}
