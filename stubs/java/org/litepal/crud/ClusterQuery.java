/*
 * Stand-in for LitePal's org.litepal.crud.ClusterQuery (the result of DataSupport.where): no
 * registry serves LitePal with this (1.x) API. Own code, written from the app's calls
 * (where("col=?", value).find(Bean.class)).
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        synchronized (DataSupport.class) {
            return Table.of(modelClass).find(modelClass, conditions);
        }
    }
}
