package com.belvaren.bjchangping.model.life.juhe;

/**
 * One row of a payment result: its label and value.
 */
public class PayBean {

    private String type;
    private String result;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
