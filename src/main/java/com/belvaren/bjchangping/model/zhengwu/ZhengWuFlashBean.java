/*
 * Holds one slide of a rotating banner, as title, picture address and link, all strings.
 */
package com.belvaren.bjchangping.model.zhengwu;

public class ZhengWuFlashBean {

    private String title;
    /**
     * The picture address, kept as received.
     */
    private String pic;
    private String newsurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }
}
