/*
 * Two String fields, title and detailUrl, stored as given with no checks; unset fields read back
 * as null.
 */
package com.belvaren.bjchangping.model.life.newbean;

public class BabyBean {

    private String title;
    private String detailUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
