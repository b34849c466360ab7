/*
 * Part of the LitePal stand-in (org.litepal): no registry serves LitePal with this (1.x) API.
 * Own code: maps a bean class to its SQLite table by reflection and creates or widens the table
 * on first use.
 */
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Caches one Table per bean class until LitePal's generation number changes. Columns come from the
 * class and its superclasses up to DataSupport: String, numeric, boolean and List<String> fields
 * that are not static or transient, minus any field named _id in any case, with the subclass field
 * kept when names match apart from case. Insert, update and find walk that list in one order, so
 * field n is parameter or column n, and update binds the row id after the last field. Find leaves
 * a field at its constructor value when its column is NULL; List<String> is stored as JSON text.
 * Conditions hold the where clause first, then its arguments.
 */
final class Table {

    static final String ID = "_id";

    private static final Type STRING_LIST = new TypeToken<List<String>>() {
    }.getType();
    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();
    private static int tablesGeneration = -1;

    final String name;
    private final List<Field> fields = new ArrayList<>();

    /** 取得（必要时创建或补列）bean 类对应的表 */
    static Table of(Class<?> modelClass) {
        int generation = LitePal.getGeneration();
        if (generation != tablesGeneration) {
            TABLES.clear();
            tablesGeneration = generation;
        }
        Table table = TABLES.get(modelClass);
        if (table == null) {
            table = new Table(modelClass);
            table.create();
            TABLES.put(modelClass, table);
        }
        return table;
    }

    private Table(Class<?> modelClass) {
        name = modelClass.getSimpleName().toLowerCase(Locale.US);
        Set<String> seen = new HashSet<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f) == null) {
                    continue;
                }
                if (f.getName().equalsIgnoreCase(ID) || !seen.add(f.getName().toLowerCase(Locale.US))) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
    }

    SQLiteDatabase database() {
        return LitePal.getDatabase();
    }

    private void create() {
        SQLiteDatabase db = database();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name)
                .append("\" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields) {
            sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f));
        }
        db.execSQL(sql.append(")").toString());

        // 旧表缺少的列补上
        Set<String> existing = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(\"" + name + "\")", null);
        try {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.US));
            }
        } finally {
            c.close();
        }
        for (Field f : fields) {
            if (!existing.contains(f.getName().toLowerCase(Locale.US))) {
                db.execSQL("ALTER TABLE \"" + name + "\" ADD COLUMN \"" + f.getName() + "\" " + sqlType(f));
            }
        }
    }

    private static String sqlType(Field f) {
        Class<?> t = f.getType();
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == List.class && f.getGenericType() instanceof ParameterizedType
                && ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0] == String.class) {
            return "TEXT";
        }
        return null;
    }

    /** 插入一行，返回新行的 _id */
    long insert(Object bean) {
        StringBuilder cols = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Field f : fields) {
            if (cols.length() > 0) {
                cols.append(", ");
                marks.append(", ");
            }
            cols.append('"').append(f.getName()).append('"');
            marks.append('?');
        }
        String sql = fields.isEmpty()
                ? "INSERT INTO \"" + name + "\" DEFAULT VALUES"
                : "INSERT INTO \"" + name + "\" (" + cols + ") VALUES (" + marks + ")";
        SQLiteStatement st = database().compileStatement(sql);
        try {
            bind(st, bean);
            return st.executeInsert();
        } finally {
            st.close();
        }
    }

    /** 按 _id 更新一行，返回更新的行数 */
    int update(Object bean, long id) {
        if (fields.isEmpty()) {
            return 1;
        }
        StringBuilder sets = new StringBuilder();
        for (Field f : fields) {
            if (sets.length() > 0) {
                sets.append(", ");
            }
            sets.append('"').append(f.getName()).append("\"=?");
        }
        SQLiteStatement st = database().compileStatement(
                "UPDATE \"" + name + "\" SET " + sets + " WHERE " + ID + "=?");
        try {
            bind(st, bean);
            st.bindLong(fields.size() + 1, id);
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    private void bind(SQLiteStatement st, Object bean) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object v = fields.get(i).get(bean);
                int index = i + 1;
                if (v == null) {
                    st.bindNull(index);
                } else if (v instanceof String) {
                    st.bindString(index, (String) v);
                } else if (v instanceof Boolean) {
                    st.bindLong(index, (Boolean) v ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    st.bindDouble(index, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    st.bindLong(index, ((Number) v).longValue());
                } else {
                    st.bindString(index, GSON.toJson(v, STRING_LIST));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    int delete(String[] conditions) {
        return database().delete("\"" + name + "\"", whereClause(conditions), whereArgs(conditions));
    }

    <T> List<T> find(Class<T> modelClass, String[] conditions) {
        String[] columns = new String[fields.size() + 1];
        columns[0] = ID;
        for (int i = 0; i < fields.size(); i++) {
            columns[i + 1] = "\"" + fields.get(i).getName() + "\"";
        }
        List<T> list = new ArrayList<>();
        Cursor c = database().query("\"" + name + "\"", columns, whereClause(conditions), whereArgs(conditions),
                null, null, ID);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T bean = constructor.newInstance();
                if (bean instanceof DataSupport) {
                    ((DataSupport) bean).setRowId(c.getLong(0));
                }
                for (int i = 0; i < fields.size(); i++) {
                    Field f = fields.get(i);
                    if (!c.isNull(i + 1)) {
                        f.set(bean, read(c, i + 1, f));
                    }
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        } finally {
            c.close();
        }
        return list;
    }

    private static Object read(Cursor c, int i, Field f) {
        Class<?> t = f.getType();
        if (t == String.class) {
            return c.getString(i);
        }
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        }
        if (t == long.class || t == Long.class) {
            return c.getLong(i);
        }
        if (t == short.class || t == Short.class) {
            return c.getShort(i);
        }
        if (t == byte.class || t == Byte.class) {
            return (byte) c.getInt(i);
        }
        if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        }
        if (t == double.class || t == Double.class) {
            return c.getDouble(i);
        }
        if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        }
        return GSON.fromJson(c.getString(i), STRING_LIST);
    }

    static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
