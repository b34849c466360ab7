/*
 * A titled group of ZhengWuBean shortcut cells that a multi-type adapter shows as item type 1.
 */
package com.belvaren.bjchangping.model.zhengwu;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MoreZWBean implements MultiItemEntity {

    private String title;
    private List<ZhengWuBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ZhengWuBean> getList() {
        return list;
    }

    public void setList(List<ZhengWuBean> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        // Fixed at 1 whatever the content, so the adapter needs a layout registered for type 1.
        return 1;
    }
}
