/*
 * Five String fields with getters and setters. All values, including addr and tel, are opaque text
 * here: nothing trims, formats or checks them, and any field never set reads back as null.
 */
package com.belvaren.bjchangping.model.life.newbean;

public class IncubatorBean {

    private String title;
    private String addr;
    private String tel;
    private String thumb;
    private String newsurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }
}
