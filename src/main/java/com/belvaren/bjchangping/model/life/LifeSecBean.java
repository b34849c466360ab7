/*
 * A single list entry whose fields are text except imageurl, which is an int. It exposes its type
 * string as the adapter view type.
 */
package com.belvaren.bjchangping.model.life;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One entry of a life section; imageurl is a drawable id, type "1" or "2" its item type.
 */
public class LifeSecBean implements MultiItemEntity {

    private String title;
    private String type;
    /**
     * Defaults to 0 when never set, and 0 is never a valid Android resource id.
     */
    private int imageurl;
    private String url;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getImageurl() {
        return imageurl;
    }

    public void setImageurl(int imageurl) {
        this.imageurl = imageurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        // "1" parses to 1. Null or text such as "a" throws NumberFormatException on each call, so
        // type must hold digits before the adapter reads it.
        return Integer.parseInt(type);
    }
}
