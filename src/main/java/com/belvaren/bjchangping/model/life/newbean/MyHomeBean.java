/*
 * Two String fields, title and houseurl, stored and returned unchanged; unset fields read back as
 * null.
 */
package com.belvaren.bjchangping.model.life.newbean;

public class MyHomeBean {

    private String title;
    private String houseurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHouseurl() {
        return houseurl;
    }

    public void setHouseurl(String houseurl) {
        this.houseurl = houseurl;
    }
}
