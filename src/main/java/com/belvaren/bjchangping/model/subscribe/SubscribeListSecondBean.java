/*
 * Holds four strings for one entry; subscribe is text rather than a boolean, so the follow state
 * is tested by string comparison and changed only through setSubscribe, and nothing here keeps it
 * in step with any other object.
 */
package com.belvaren.bjchangping.model.subscribe;

/**
 * A writer; subscribe "1" when the user follows it.
 */
public class SubscribeListSecondBean {

    private String id;
    private String name;
    private String pic;
    private String subscribe;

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

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }
}
