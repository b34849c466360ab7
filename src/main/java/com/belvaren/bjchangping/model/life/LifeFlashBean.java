/*
 * Four String values with getters and setters, kept exactly as set. No field is parsed or checked,
 * so url is not validated and may be null.
 */
package com.belvaren.bjchangping.model.life;

public class LifeFlashBean {

    private String title;
    private String pic;
    private String headpic;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
