/*
 * Holds the signed-in user's identity and profile as eight String fields, each behind a getter and
 * setter. Because the stored form is built from those accessors, a field added without a public
 * getter and setter would drop out of the saved text.
 */
package com.belvaren.bjchangping.model.usercenter;

/**
 * The signed-in user. SPUtil keeps it as fastjson text, so every field has a public getter and setter
 * and the class a no-arg constructor.
 */
public class UserBean {

    /**
     * A String id; compare with equals, not ==, and expect null before a user is set.
     */
    private String uid;
    private String nickname;
    private String avatar_path;
    private String mobile;
    /**
     * Kept as text; test it with equals against the expected string rather than by parsing.
     */
    private String status;
    /**
     * Kept as a String, separate from the level in LevelBean.
     */
    private String ulevel;
    private String toonNo;
    private String toonCertNo;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUlevel() {
        return ulevel;
    }

    public void setUlevel(String ulevel) {
        this.ulevel = ulevel;
    }

    public String getToonNo() {
        return toonNo;
    }

    public void setToonNo(String toonNo) {
        this.toonNo = toonNo;
    }

    public String getToonCertNo() {
        return toonCertNo;
    }

    public void setToonCertNo(String toonCertNo) {
        this.toonCertNo = toonCertNo;
    }
}
