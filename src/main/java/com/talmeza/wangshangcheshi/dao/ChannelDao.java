/*
 * Gives CRUD access to the SQLite table channel through SQLHelper. Delete, update, insert and both
 * queries each open a database, close it in finally, and turn any exception into a false or empty
 * result. clearChannels instead runs raw SQL, lets errors propagate and then resets the table's
 * key counter. Queries return each row as a map of column name to string, with SQL NULL stored as
 * an empty string.
 */
package com.talmeza.wangshangcheshi.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talmeza.wangshangcheshi.bean.ChannelItem;
import com.talmeza.wangshangcheshi.db.SQLHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelDao implements ChannelDaoInface {
	private SQLHelper helper = null;

	public ChannelDao(Context context) {
		helper = new SQLHelper(context);
	}

	/**
	 * 重置自增主键
	 * 
	 */
	private void resetSequence() {
		SQLiteDatabase db = helper.getWritableDatabase();
		// sqlite_sequence holds the last AUTOINCREMENT key per table; setting channel's entry to 0
		// makes the next generated key 1, and if the table has no entry nothing changes.
		String sql = "update sqlite_sequence set seq=0 where name='channel'";
		db.execSQL(sql);
	}

	@Override
	public boolean deleteChannels(String whereClause, String[] whereArgs) {
		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = helper.getWritableDatabase();

			// delete returns the number of affected rows, so no match gives false; a null
			// whereClause deletes every row.
			int row = db.delete("channel", whereClause, whereArgs);
			if (row > 0) {
				result = true;
			}
		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	@Override
	public List<Map<String, String>> queryChannelList(String selection,
			String[] selectionArgs) {

		SQLiteDatabase db = null;
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {
			db = helper.getReadableDatabase();
			// Not distinct and not ordered, so rows come back in the database's own order.
			Cursor cursor = db.query(false, "channel", null, selection,
					selectionArgs, null, null, null, null);
			int columnCount = cursor.getColumnCount();
			// 遍历结果集 取出每个字段的值
			while (cursor.moveToNext()) {
				// 将每一条记录放入到Map中，字段名作为键，字段值作为值
				Map<String, String> map = new HashMap<String, String>();
				for (int i = 0; i < columnCount; i++) {
					String columnName = cursor.getColumnName(i);
					// getString yields null for SQL NULL, which is stored as an empty string so
					// callers never see null values.
					String columnValue = cursor.getString(cursor
							.getColumnIndex(columnName));
					if (columnValue == null) {
						columnValue = "";
					}
					map.put(columnName, columnValue);
				}
				// 将每一个Map放入到List中
				list.add(map);
			}
		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
		return list;
	}

	@Override
	public boolean updateChannels(ContentValues cv, String whereClause,
			String[] whereArgs) {
		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = helper.getWritableDatabase();

			// Returns true when at least one row changed.
			int row = db.update("channel", cv, whereClause, whereArgs);
			if (row > 0) {
				result = true;
			}
		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	@Override
	public void clearChannels() {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("DELETE FROM channel;");
		// Runs after the delete so that rows saved next get keys starting again from 1.
		resetSequence();
	}

	@Override
	public boolean insertChannel(ChannelItem.DataEntity channel) {
		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = helper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("name", channel.getName());
			// The entity's txt value goes into the id column; the ChannelManage loaders read it
			// back from id.
			cv.put("id", channel.getTxt());
			cv.put("orderId", channel.getOrderId());
			cv.put("selected", channel.getSelected());
			// insert returns -1 on failure and the new row id otherwise.
			long row = db.insert("channel", null, cv);
			if (row != -1) {
				result = true;
			}
		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	@Override
	public Map<String, String> queryChannel(String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = null;
		Map<String, String> map = new HashMap<String, String>();
		try {
			db = helper.getReadableDatabase();
			// Every matching row writes into the same map, so with several matches the last row
			// wins, e.g. rows named a and then b leave name=b; no match gives an empty map.
			Cursor cursor = db.query(true, "channel", null, selection,
					selectionArgs, null, null, null, null);
			int columnCount = cursor.getColumnCount();

			// 遍历结果集 取出每个字段的值
			while (cursor.moveToNext()) {
				// 将每一条记录放入到Map中，字段名作为键，字段值作为值
				for (int i = 0; i < columnCount; i++) {
					String columnName = cursor.getColumnName(i);
					String columnValue = cursor.getString(cursor
							.getColumnIndex(columnName));
					if (columnValue == null) {
						columnValue = "";
					}
					map.put(columnName, columnValue);
				}
			}
		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
		return map;
	}
}
