/*
 * Wraps a list of NewsBean rows so they sit in an object's list field; the list may be null.
 */
package com.belvaren.bjchangping.model.subscribe;

import com.belvaren.bjchangping.model.news.NewsBean;

import java.util.List;

public class WriterListBean {

    private List<NewsBean> list;

    public List<NewsBean> getList() {
        return list;
    }

    public void setList(List<NewsBean> list) {
        this.list = list;
    }
}
