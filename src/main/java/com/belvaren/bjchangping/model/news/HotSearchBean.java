/*
 * One hot-search entry holding only its text, which is null until setContent runs.
 */
package com.belvaren.bjchangping.model.news;

public class HotSearchBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
