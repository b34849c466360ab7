/*
 * A Serializable record with two groups of String fields, the store_* and class_name group and the
 * uid-to-longitude group, each with a plain getter and setter. Nothing ties the two groups
 * together: any field that was not filled stays null, so readers must check the group they rely
 * on. Because every field is a String, the whole object serializes without extra work and can
 * travel as an Intent extra.
 */
package com.belvaren.bjchangping.model.life;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A store (store_* and class_name) or a nursing home (uid, name ... longitude). Passed in Intents.
 */
public class StoreBean implements MultiItemEntity, Serializable {

    private String uid;
    private String name;
    private String subname;
    private String describe;
    private String thumb;
    private String area;
    private String tag;
    private String phone;
    /**
     * Coordinates are kept as text and must be parsed. For example, Double.parseDouble("40.2")
     * gives 40.2, while a null or empty value throws.
     */
    private String latitude;
    private String longitude;
    private String store_id;
    private String store_name;
    private String store_pic;
    private String class_name;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_pic() {
        return store_pic;
    }

    public void setStore_pic(String store_pic) {
        this.store_pic = store_pic;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    @Override
    public int getItemType() {
        // Always returns 0, so in a multi-type adapter every StoreBean uses the same view type,
        // whichever field group it carries.
        return 0;
    }
}
