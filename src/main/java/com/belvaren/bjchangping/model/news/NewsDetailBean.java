/*
 * Holds the detail of one news item as ten fields with plain accessors: ids, title, page address,
 * comment and vote flags, a type code with its value, and a list of image strings. Every flag and
 * count is text, so callers compare against strings such as "0" and "1" and parse counts
 * themselves; no method here converts or checks any value.
 */
package com.belvaren.bjchangping.model.news;

import java.util.List;

/**
 * Detail of one news item. newsurl is the page shown in the WebView (for a video, the video URL);
 * comflag "0" turns comments off; voteflag "1" shows the server's newsview page; rtype "5" counts
 * comments under rvalue.
 */
public class NewsDetailBean {

    private String nid;
    private String tid;
    private String title;
    private String newsurl;
    private String comcount;
    private String comflag;
    private String voteflag;
    /**
     * rtype and rvalue are set independently; no method checks that the pair is consistent, so a
     * caller that changes one should set the other as well.
     */
    private String rtype;
    private String rvalue;
    private List<String> imgs;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public String getComflag() {
        return comflag;
    }

    public void setComflag(String comflag) {
        this.comflag = comflag;
    }

    public String getVoteflag() {
        return voteflag;
    }

    public void setVoteflag(String voteflag) {
        this.voteflag = voteflag;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public void setRvalue(String rvalue) {
        this.rvalue = rvalue;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
