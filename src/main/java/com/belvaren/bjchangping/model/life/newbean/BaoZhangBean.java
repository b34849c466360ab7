/*
 * Five String values with getters and setters and no logic. Each getter returns exactly what its
 * setter stored, or null if it was never set. equals is not overridden, so list operations such as
 * contains or remove match by reference, not by these values.
 */
package com.belvaren.bjchangping.model.life.newbean;

public class BaoZhangBean {

    private String title;
    private String subtitle;
    private String typeName;
    private String thumb;
    private String secureurl;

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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSecureurl() {
        return secureurl;
    }

    public void setSecureurl(String secureurl) {
        this.secureurl = secureurl;
    }
}
