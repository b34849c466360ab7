/*
 * Nine String values with getters and setters, kept as given and never parsed here. Unlike
 * StoreBean it is not Serializable, so as it stands it cannot be put into an Intent as a
 * Serializable extra.
 */
package com.belvaren.bjchangping.model.life;

public class StoreDetialBean {

    private String store_name;
    private String store_label;
    private String store_pic;
    private String address;
    /**
     * telephone is free text, so leading zeros and separators are kept as supplied.
     */
    private String telephone;
    private String class_name;
    private String description;
    /**
     * lat and lng are text. Double.parseDouble turns "116.2" into 116.2 but throws on a null or
     * empty value.
     */
    private String lat;
    private String lng;

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_label() {
        return store_label;
    }

    public void setStore_label(String store_label) {
        this.store_label = store_label;
    }

    public String getStore_pic() {
        return store_pic;
    }

    public void setStore_pic(String store_pic) {
        this.store_pic = store_pic;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
