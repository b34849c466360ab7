/*
 * Groups NewsBean rows under one date string; the date is text and never parsed, so ordering the
 * days is left to whoever builds or reads the list.
 */
package com.belvaren.bjchangping.model.usercenter;

import com.belvaren.bjchangping.model.news.NewsBean;

import java.util.List;

/**
 * The news read on one day.
 */
public class HistoryDataEntity {

    private String date;
    private List<NewsBean> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<NewsBean> getList() {
        return list;
    }

    public void setList(List<NewsBean> list) {
        this.list = list;
    }
}
