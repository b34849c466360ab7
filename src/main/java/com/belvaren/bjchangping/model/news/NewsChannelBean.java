/*
 * Channel record that extends LitePal's DataSupport, so each instance can be saved as a table row,
 * and is Serializable so it can be put in an Intent or Bundle. ischoice is text, not a boolean, so
 * a check must compare strings.
 */
package com.belvaren.bjchangping.model.news;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * A news channel (tab). Kept in LitePal; ischoice "1" means the channel is shown.
 */
public class NewsChannelBean extends DataSupport implements Serializable {

    private String tid;
    private String cnname;
    private String ischoice;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getIschoice() {
        return ischoice;
    }

    public void setIschoice(String ischoice) {
        this.ischoice = ischoice;
    }
}
