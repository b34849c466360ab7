/*
 * Three String fields with getters and setters and no logic. detailUrl is not validated, so an
 * empty or null value comes back exactly as stored.
 */
package com.belvaren.bjchangping.model.life.newbean;

public class MarryBean {

    private String title;
    private String thumb;
    private String detailUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
