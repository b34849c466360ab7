/*
 * Flat holder of three strings for one type entry. hot is kept as text and never converted, so
 * callers compare it as a string rather than as a number, and it is null until set.
 */
package com.belvaren.bjchangping.model.life.newbean;

/**
 * hot "1" marks a popular type.
 */
public class PlayTypeBean {

    private String id;
    private String name;
    private String hot;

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

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }
}
