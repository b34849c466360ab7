/*
 * Carries a third-party sign-in profile as five strings. The constructor fills every field at
 * once, and the setters let any of them be replaced afterward.
 */
package com.belvaren.bjchangping.model.usercenter;

/**
 * The profile a third-party sign-in returns, sent on to User/thirdLogin.
 */
public class ThirdLoginBean {

    private String userid;
    private String gender;
    private String nickname;
    private String photo;
    /**
     * Stored as given; neither the constructor nor the setter checks it against a fixed set of
     * values, so null or any string is accepted.
     */
    private String third;

    /**
     * The only constructor, so there is no no-arg constructor. Code that builds instances
     * reflectively through a default constructor cannot create this class.
     */
    public ThirdLoginBean(String userid, String gender, String nickname, String photo, String third) {
        this.userid = userid;
        this.gender = gender;
        this.nickname = nickname;
        this.photo = photo;
        this.third = third;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }
}
