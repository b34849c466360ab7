/*
 * Four String values, each set and returned unchanged. Nothing is validated, so an empty or null
 * name comes back as is, and beans compare by reference.
 */
package com.belvaren.bjchangping.model.life.newbean;

public class DoctorBean {

    private String name;
    private String area;
    private String hospital;
    private String thumb;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
