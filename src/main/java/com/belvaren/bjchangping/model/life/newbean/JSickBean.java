/*
 * Five String fields with getters and setters. JKSickBean extends this class without adding
 * fields, so any field added, renamed or removed here changes both types and what maps into them.
 */
package com.belvaren.bjchangping.model.life.newbean;

public class JSickBean {

    private String id;
    private String name;
    private String subname;
    private String thumb;
    private String detailUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
