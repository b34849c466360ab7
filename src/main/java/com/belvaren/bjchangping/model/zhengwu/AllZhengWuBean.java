/*
 * Holds one question as strings plus an image list, with getters and setters only. The isMy and
 * status flags are strings, not booleans, so every check is a string comparison.
 */
package com.belvaren.bjchangping.model.zhengwu;

import java.util.List;

/**
 * A question to the government: isMy "1" when the user asked it, status "1" when answered.
 */
public class AllZhengWuBean {

    private String title;
    private String content;
    private String createTime;
    /**
     * Test with "1".equals(isMy): a null or any other value then reads as not asked by this user,
     * without a NullPointerException.
     */
    private String isMy;
    /**
     * Same pattern as isMy: "1".equals(status) is true only when answered, and null counts as
     * unanswered.
     */
    private String status;
    /**
     * The detail page address, kept as received.
     */
    private String newsurl;
    /**
     * Null until set; check for null and emptiness before showing the first image.
     */
    private List<String> imgs;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsMy() {
        return isMy;
    }

    public void setIsMy(String isMy) {
        this.isMy = isMy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
