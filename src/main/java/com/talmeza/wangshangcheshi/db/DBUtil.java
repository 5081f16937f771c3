/*
 * Singleton that wraps one writable database opened at construction, with thin insert, delete,
 * update and query calls on the channel table. The calls pass straight through to SQLiteDatabase,
 * and all but the query discard its result.
 */
package com.talmeza.wangshangcheshi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 
 * SQLhelp的一些操作
 */
public class DBUtil {
	private static DBUtil instance = null;
	private SQLHelper helper;
	private SQLiteDatabase database = null;
	private Context context;
	private DBUtil(Context context) {
		this.context=context;
		helper = new SQLHelper(context);
		database = helper.getWritableDatabase();
	}

	public static DBUtil getInstance(Context context) {
		// The context is used only when no instance exists yet.
		if (instance == null)
			instance = new DBUtil(context);
		return instance;
	}

	/**
	 * Closes and nulls the helper, the database and the singleton, so the next getInstance opens a
	 * fresh database; an instance must not be used after close.
	 */
	public void close() {
		helper.close();
		helper = null;
		database.close();
		database = null;
		instance = null;
	}

	/**
	 * 向表中插入数据
	 *
	 */
	public void insertChannel(ContentValues values) {

		database.insert("channel", null, values);
	}

	/**
	 * 删除表中的数据
	 *
	 */
	public void deleteChannel(String whereClause,
							  String[] whereArgs) {
		database.delete("channel", whereClause, whereArgs);
	}

	/**
	 * 更新表中的数据
	 *
	 */
	public void updateChannel(ContentValues values,
							  String  whereClause, String[] whereArgs) {

		database.update("channel", values, whereClause, whereArgs);
	}

	/**
	 * 查询表中的数据
	 *
	 */
	public Cursor queryChannel(String[] columns,
							   String selection,
							   String[] selectionArgs,
							   String groupBy,
							   String having,
							   String orderBy) {

		// The caller owns the returned cursor and must close it.
		Cursor cursor = database.query("channel", columns, selection,
				selectionArgs, groupBy, having, orderBy);
		return cursor;
	}
}
