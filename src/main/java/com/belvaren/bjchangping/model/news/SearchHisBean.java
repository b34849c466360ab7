/*
 * Holds one search text; the empty constructor leaves content null, while the one-argument form
 * sets it at creation.
 */
package com.belvaren.bjchangping.model.news;

import org.litepal.crud.DataSupport;

/**
 * LitePal row of one past search.
 */
public class SearchHisBean extends DataSupport {

    private String content;

    public SearchHisBean() {
    }

    public SearchHisBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
