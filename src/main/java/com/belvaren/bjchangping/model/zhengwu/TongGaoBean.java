/*
 * Holds one notice row as three strings (title, creation time, link) behind getters and setters.
 */
package com.belvaren.bjchangping.model.zhengwu;

public class TongGaoBean {

    private String title;
    private String createTime;
    /**
     * The page to open for this notice, kept as received.
     */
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
}
