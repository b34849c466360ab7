package com.belvaren.bjchangping.model.news;

/**
 * comcount after a new comment, praisenum after praising a comment.
 */
public class ComResultBean {

    private String comcount;
    private String praisenum;

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }
}
