/*
 * Stand-in for LitePal (org.litepal): no registry serves LitePal with this (1.x, DataSupport) API.
 * Own code, written from the app's calls: the Application calls LitePal.initialize(Context) once;
 * the model beans extend org.litepal.crud.DataSupport, whose rows live in one SQLite file.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class LitePal {

    /** 数据库文件名 */
    static final String DB_NAME = "litepal.db";

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    private LitePal() {
    }

    /**
     * 在 Application.onCreate 中调用一次。表在第一次用到某个 bean 类时按其字段建立。
     */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sHelper != null && sContext == app) {
            return;
        }
        if (sHelper != null) {
            sHelper.close();
        }
        sContext = app;
        sHelper = new SQLiteOpenHelper(app, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // 表按需创建（见 DataSupport）
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        generation++;
    }

    /** 每次重新初始化加一，DataSupport 据此重新检查表结构 */
    private static int generation;

    /** 供 org.litepal.crud 使用：当前的可写数据库 */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return sHelper.getWritableDatabase();
    }

    public static synchronized int getGeneration() {
        return generation;
    }
}
