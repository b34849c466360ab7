package com.belvaren.bjchangping.model.news;

import org.litepal.crud.DataSupport;

/**
 * LitePal row marking a news item (by nid) as read.
 */
public class NewBeanRead extends DataSupport {

    private String nid;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }
}
