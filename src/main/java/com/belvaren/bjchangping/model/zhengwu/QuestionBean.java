/*
 * Holds one question row (title, creation time and link), shown in a multi-type adapter as item
 * type 0.
 */
package com.belvaren.bjchangping.model.zhengwu;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QuestionBean implements MultiItemEntity {

    private String title;
    private String createTime;
    private String newsurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    @Override
    public int getItemType() {
        // Always 0. In one multi-type list, these rows share the type-0 layout with any
        // ZhengWuBean whose type field is 0.
        return 0;
    }
}
