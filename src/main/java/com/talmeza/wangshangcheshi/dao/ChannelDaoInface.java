/*
 * Contract for data access to the channel table. Deletes and updates take an SQL where clause with
 * ? arguments and report whether any row changed. Queries return rows as column-to-string maps,
 * and insert stores one channel entity.
 */
package com.talmeza.wangshangcheshi.dao;

import android.content.ContentValues;

import com.talmeza.wangshangcheshi.bean.ChannelItem;

import java.util.List;
import java.util.Map;

public interface ChannelDaoInface {
	boolean deleteChannels(String whereClause, String[] whereArgs);

	List<Map<String, String>> queryChannelList(String selection,
			String[] selectionArgs);

	Map<String, String> queryChannel(String selection, String[] selectionArgs);

	void clearChannels();

	boolean insertChannel(ChannelItem.DataEntity channel);

	boolean updateChannels(ContentValues cv, String whereClause,
			String[] whereArgs);

}
