/*
 * Holds an update string and a table of rows, where each row is itself a list of strings. A cell
 * is therefore reached by row index first, then column index, and both levels may be null or
 * empty.
 */
package com.belvaren.bjchangping.model.life.juhe;

import java.util.List;

public class HuoBiBean {

    private String update;
    private List<List<String>> list;

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setList(List<List<String>> list) {
        this.list = list;
    }

    public String getUpdate() {
        return update;
    }

    public List<List<String>> getList() {
        return list;
    }
}
