/*
 * Stand-in for LitePal's org.litepal.crud.DataSupport: no registry serves LitePal with this (1.x)
 * API. Own code, written from the app's calls (save, saveAll, findAll, where(...).find,
 * deleteAll). Each bean class gets one SQLite table, named after the class, created on demand
 * from the bean's own non-static, non-transient fields of simple types (plus List<String>,
 * kept as JSON text), with an "_id" key column. Conditions are SQL with '?' placeholders whose
 * values are bound as parameters.
 */
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Collection;
import java.util.List;

public abstract class DataSupport {

    /** 本行在表中的 _id，未保存时为 0 */
    private transient long baseObjId;

    void setRowId(long id) {
        baseObjId = id;
    }

    /**
     * 保存：未保存过的对象插入新行，已保存过的对象更新它自己的行。
     */
    public boolean save() {
        synchronized (DataSupport.class) {
            try {
                saveOne(Table.of(getClass()), this);
                return true;
            } catch (RuntimeException e) {
                Log.e("LitePal", "save " + getClass().getSimpleName() + " failed", e);
                return false;
            }
        }
    }

    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        synchronized (DataSupport.class) {
            SQLiteDatabase db = org.litepal.LitePal.getDatabase();
            db.beginTransaction();
            try {
                for (T t : collection) {
                    saveOne(Table.of(t.getClass()), t);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    private static void saveOne(Table table, DataSupport bean) {
        if (bean.baseObjId > 0 && table.update(bean, bean.baseObjId) > 0) {
            return;
        }
        bean.baseObjId = table.insert(bean);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        synchronized (DataSupport.class) {
            return Table.of(modelClass).find(modelClass, null);
        }
    }

    /**
     * conditions[0] 为 where 子句（含 ? 占位符），其后为各占位符的值。
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (DataSupport.class) {
            return Table.of(modelClass).delete(conditions);
        }
    }
}
