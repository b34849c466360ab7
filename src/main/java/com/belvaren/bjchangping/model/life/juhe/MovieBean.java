/*
 * Two String fields with getters and setters; the values are stored unchecked and stay null until
 * set.
 */
package com.belvaren.bjchangping.model.life.juhe;

/**
 * The ticket pages the movie query returns.
 */
public class MovieBean {

    private String h5url;
    private String h5weixin;

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getH5weixin() {
        return h5weixin;
    }

    public void setH5weixin(String h5weixin) {
        this.h5weixin = h5weixin;
    }
}
