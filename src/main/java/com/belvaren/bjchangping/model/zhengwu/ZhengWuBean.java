/*
 * Holds one shortcut cell: a drawable resource id, a title, a target URL and a type that also
 * serves as its adapter item type.
 */
package com.belvaren.bjchangping.model.zhengwu;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A shortcut cell: img is a drawable id, type 1 a titled cell, 0 the icon-only one.
 */
public class ZhengWuBean implements MultiItemEntity {

    private int type;
    /**
     * A resource id, so it should come from R.drawable; an int field defaults to 0, which is not a
     * valid resource id.
     */
    private int img;
    private String title;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getItemType() {
        // Returns the type field, so setType decides the cell's layout: 1 gives the titled cell
        // and 0 the icon-only one. These numbers match MoreZWBean's 1 and QuestionBean's 0.
        return type;
    }
}
