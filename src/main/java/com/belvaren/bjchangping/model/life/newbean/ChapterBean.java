/*
 * Three String fields stored unchecked. tel is text, so its format is whatever the source
 * supplied, and unset fields stay null.
 */
package com.belvaren.bjchangping.model.life.newbean;

public class ChapterBean {

    private String title;
    private String tel;
    private String thumb;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
