/*
 * Keeps price as a String, so any arithmetic needs parsing first; type is likewise plain text.
 */
package com.belvaren.bjchangping.model.life.juhe;

public class PhoneBean {

    private String price;
    private String type;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
