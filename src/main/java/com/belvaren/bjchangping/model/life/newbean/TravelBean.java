/*
 * Pairs a title with an int; img is primitive, so before setImg runs it reads 0 rather than null.
 */
package com.belvaren.bjchangping.model.life.newbean;

/**
 * img is a drawable id.
 */
public class TravelBean {

    private String title;
    private int img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
