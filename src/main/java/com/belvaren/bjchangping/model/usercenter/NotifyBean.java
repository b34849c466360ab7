/*
 * Holds one system notice as three plain strings (title, content, dateline) behind getters and
 * setters, with no other behavior.
 */
package com.belvaren.bjchangping.model.usercenter;

public class NotifyBean {

    private String title;
    private String content;
    /**
     * Kept as received; any formatting for display is left to the caller.
     */
    private String dateline;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
}
