/*
 * Seven String fields, stored and returned unchanged, with nothing validated; any field never set
 * reads back as null.
 */
package com.belvaren.bjchangping.model.life.newbean;

public class LockBean {

    private String title;
    private String addr;
    private String tel;
    private String contact;
    private String thumb;
    /**
     * Coordinates are text, not numbers. Double.parseDouble("40.22") gives 40.22 but throws on a
     * null or empty value, so check before parsing.
     */
    private String lat;
    private String lng;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
