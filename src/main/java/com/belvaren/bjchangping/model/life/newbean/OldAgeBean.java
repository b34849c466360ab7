/*
 * Four String values, each with a getter and a setter and nothing else. Values are never trimmed
 * or checked, and a field that was not set returns null, so code that displays subtitle or thumb
 * must allow for that.
 */
package com.belvaren.bjchangping.model.life.newbean;

public class OldAgeBean {

    private String title;
    private String subtitle;
    private String thumb;
    private String detailUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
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
