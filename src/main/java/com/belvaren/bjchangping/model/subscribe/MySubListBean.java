/*
 * Holds four text fields for one list entry. It has a subset of FocusUserDetailBean's fields, but
 * the two types are unrelated, so converting between them means copying each field by hand.
 */
package com.belvaren.bjchangping.model.subscribe;

public class MySubListBean {

    private String id;
    private String name;
    private String pic;
    private String typename;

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
}
