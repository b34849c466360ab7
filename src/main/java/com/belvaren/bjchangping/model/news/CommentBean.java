package com.belvaren.bjchangping.model.news;

/**
 * The comment a reply answers (its cid).
 */
public class CommentBean {

    private String cid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
