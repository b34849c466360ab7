/*
 * Mutable holder of six text fields for one account, with a getter and a setter each. typeid and
 * typename are stored apart and never cross-checked, and fans is a string, so any count shown or
 * compared must be parsed by the caller; every field is null until set.
 */
package com.belvaren.bjchangping.model.subscribe;

public class FocusUserDetailBean {

    private String id;
    private String name;
    private String pic;
    private String typename;
    private String typeid;
    private String fans;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }
}
