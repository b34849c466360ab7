package com.belvaren.bjchangping.model.news;

/**
 * A column of a subject; its news are read by cid.
 */
public class SubjectItemColumnsBean {

    private String cid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
