/*
 * Opens the app's SQLite database, which has one channel table; each row holds an id, a name, an
 * order position and a selected flag.
 */
package com.talmeza.wangshangcheshi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 栏目数据库：channel表保存首页栏目及其顺序、是否已选
 */
public class SQLHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "database.db";
    /**
     * Raising this number makes onUpgrade run, which drops the channel table and recreates it
     * empty, so all stored channel rows are lost.
     */
    private static final int VERSION = 1;
    private final Context context;

    public SQLHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "id TEXT, name TEXT, orderId INTEGER, selected INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS channel");
        onCreate(db);
    }
}
