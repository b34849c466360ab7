/*
 * Holds a titled group of LifeSecBean entries and reports its type string as an integer view type
 * for a multi-type list adapter.
 */
package com.belvaren.bjchangping.model.life;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A section of the life page: type "1" or "2" is its item type.
 */
public class LifeBean implements MultiItemEntity {

    private String title;
    private String type;
    private List<LifeSecBean> list;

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

    public List<LifeSecBean> getList() {
        return list;
    }

    public void setList(List<LifeSecBean> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        // The type is parsed on every call: "2" gives 2, while a null, empty or non-numeric type
        // throws NumberFormatException. type must therefore hold digits before the adapter asks.
        return Integer.parseInt(type);
    }
}
