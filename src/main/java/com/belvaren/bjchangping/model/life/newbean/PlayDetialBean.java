/*
 * Mutable holder for one detail record: seven text fields and a list of strings, each with a plain
 * getter and setter. No method checks or converts a value, so every field stays null until its
 * setter runs, and a reader must handle null.
 */
package com.belvaren.bjchangping.model.life.newbean;

import java.util.List;

public class PlayDetialBean {

    private String title;
    private String h5;
    private String addr;
    private String content;
    private String route;
    private String tel;
    private String link;
    private List<String> thumb;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<String> getThumb() {
        return thumb;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getThumb; a null argument is kept as null.
     */
    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }
}
