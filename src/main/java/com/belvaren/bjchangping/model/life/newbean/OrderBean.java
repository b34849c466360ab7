/*
 * Five String fields, stored and returned unchanged, and null until set.
 */
package com.belvaren.bjchangping.model.life.newbean;

public class OrderBean {

    /**
     * id is text, so sorting by it is lexical: "10" comes before "9". Compare parsed numbers when
     * numeric order matters.
     */
    private String id;
    private String title;
    private String subtitle;
    private String thumb;
    private String addr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
