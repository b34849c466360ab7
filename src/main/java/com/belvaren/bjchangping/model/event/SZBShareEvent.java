/*
 * Bundles a boolean isDetail with a detail URL and title in one mutable holder. The two strings
 * stay null and the flag stays false until their setters run, so readers must allow for unset
 * values.
 */
package com.belvaren.bjchangping.model.event;

public class SZBShareEvent {
    private boolean isDetail;
    private String detailUrl;
    private String detailTitle;

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }
}
