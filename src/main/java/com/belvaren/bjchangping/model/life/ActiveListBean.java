/*
 * A plain mutable record of five String values, each with a getter and a setter. Nothing checks or
 * converts them, so unset values stay null. equals is not overridden, so two instances with the
 * same values still compare unequal.
 */
package com.belvaren.bjchangping.model.life;

public class ActiveListBean {

    private String id;
    private String title;
    private String headpic;
    private String pic;
    private String activity_name;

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

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }
}
