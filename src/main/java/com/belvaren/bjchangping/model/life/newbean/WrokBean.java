/*
 * Mutable holder of seven text fields for one record, with a getter and a setter each and no
 * checks. salary and tel are plain strings, so the code neither parses nor formats them, and
 * whatever text is set comes back unchanged. Every field is null until its setter runs, and
 * detailUrl is only stored here, not opened.
 */
package com.belvaren.bjchangping.model.life.newbean;

public class WrokBean {

    private String id;
    private String title;
    private String company;
    private String salary;
    private String addr;
    private String tel;
    private String detailUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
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

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
