/*
 * Keeps channel lists in sync between a remote feed, SQLite and two static lists. The singleton's
 * constructor starts a fetch, and when the MD5 of the feed's JSON differs from the one in shared
 * preferences, every fetched channel becomes selected, the table is rewritten and the new hash is
 * stored. The loaders read the table by the selected flag and fall back to the static lists when
 * nothing matches. loadMyChannels should run before loadOtherChannels, because only it sets
 * loaded.
 */
package com.talmeza.wangshangcheshi.db;

import android.database.SQLException;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.talmeza.wangshangcheshi.bean.ChannelItem;
import com.talmeza.wangshangcheshi.bean.ChannelItem.DataEntity;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.dao.ChannelDao;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MD5Utils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 管理我的分类以及网络获取到的数据
 */
public class ChannelManage {
	/**
	 * Set only by loadMyChannels when selected rows exist; after that, loadOtherChannels returns
	 * an empty list instead of the static defaults when no unselected rows are stored.
	 */
	private boolean loaded = false;// 是否是从SQLite加载的数据

	private ChannelDao channelDao;

	private ChannelItem channelItem;

	/**
	 * Static, so shared by every caller; the loaders may return these very lists, so a caller's
	 * changes show up here.
	 */
	public static final List<DataEntity> myChannelList = new ArrayList<DataEntity>();
	public static final List<DataEntity> otherChannelList = new ArrayList<DataEntity>();

	public static ChannelManage instance;

	/**
	 * Lazy singleton; the helper is used only on the first call and ignored afterwards.
	 */
	public static ChannelManage getInstance(SQLHelper helper)
			throws SQLException {
		if (instance == null) {
			instance = new ChannelManage(helper);
		}
		return instance;
	}

	private ChannelManage(SQLHelper helper) throws SQLException {
		if (channelDao == null) {
			channelDao = new ChannelDao(helper.getContext());
			// Starts an asynchronous request; the table and the static lists change only when it
			// succeeds.
			fetchChannels();
		}
	}

	private void reloadChannels() {
		// The table is cleared first so the saves below do not duplicate rows; selected channels
		// are written before the others.
		this.clearChannels();
		this.saveMyChannels(myChannelList);
		this.saveOtherChannels(otherChannelList);
	}

	public void clearChannels() {
		channelDao.clearChannels();
	}

	public void fetchChannels() {
		HttpLoader.get("https://apis.autonews.example/c4/data-v1/execute?act=news-type", null, ChannelItem.class,
				102, new HttpLoader.ResponseListener() {

					@Override
					public void onGetResponseSuccess(final int requestID,
							final RBResponse response) {
						channelItem = (ChannelItem) response;
						String channelStr = new Gson().toJson(channelItem.getData());
						// Previous MD5 of the channel JSON, empty on the first run, so any
						// response then counts as changed.
						String oldChannelStr = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "v", "");
						String newChannelStr = MD5Utils.md5String(channelStr);
						// 栏目数据的MD5有变化时才重新保存
						if (!oldChannelStr.equals(newChannelStr)){
							for (int i = 0; i < channelItem.getData().size(); i++) {
								List<DataEntity> mData = channelItem.getData();
								// Entries named video or cheshihao are also stored as objects in
								// preferences, under keys made from the name plus _f and _v.
								if ( mData.get(i).getName().equals("video") )
									SharedPreferencesUitl.putObject(AutomakerApplication.getContext(),mData.get(i).getName()+"_f", mData.get(i).getName()+"_v",mData.get(i));
								if (mData.get(i).getName().equals("cheshihao"))
									SharedPreferencesUitl.putObject(AutomakerApplication.getContext(),mData.get(i).getName()+"_f", mData.get(i).getName()+"_v",mData.get(i));
							}
							myChannelList.clear();
							otherChannelList.clear();
							// Every fetched channel goes into the selected list and the other list
							// stays empty, so reloadChannels writes all of them with selected=1.
							myChannelList.addAll(channelItem.getData());
							reloadChannels();
							// The hash is saved only after the rewrite; an error response changes
							// nothing.
							SharedPreferencesUitl.putString2(AutomakerApplication.getContext(), "v", newChannelStr);
						}
						LogUtils.error(""+myChannelList.size());
						LogUtils.error(""+otherChannelList.size());
					}
					@Override
					public void onGetResponseError(final int requestID,
							final VolleyError error) {
					}
				}, true);
	}

	/**
	 * 获取其他的栏目
	 * 
	 */
	public List<DataEntity> loadOtherChannels() {
		List<Map<String, String>> maplist = channelDao.queryChannelList(
				"selected= ?", new String[] { "0" });
		List<DataEntity> list = new ArrayList<DataEntity>();
		DataEntity temp;
		// Each row needs integer text in orderId and selected, since Integer.valueOf throws on an
		// empty value.
		if (maplist != null && !maplist.isEmpty()) {
			int size = maplist.size();
			for (int i = 0; i < size; i++) {
				temp = new DataEntity();
				temp.setTxt(maplist.get(i).get("id"));
				temp.setName(maplist.get(i).get("name"));
				temp.setOrderId(Integer.valueOf(maplist.get(i).get("orderId")));
				temp.setSelected(Integer.valueOf(maplist.get(i).get("selected")));
				list.add(temp);
			}
			return list;
		} else if (loaded) {
			return list;
		} else {
			// 返回默认的栏目
			return otherChannelList;
		}

	}

	/**
	 * 获取用户选择的栏目对象列表
	 * 
	 */
	public List<DataEntity> loadMyChannels() {
		List<Map<String, String>> maplist = channelDao.queryChannelList(
				"selected= ?", new String[] { "1" });
		List<DataEntity> list;
		DataEntity temp;
		if (maplist != null && !maplist.isEmpty()) {
			// Marks that the table holds a selection, so loadOtherChannels stops falling back to
			// defaults.
			loaded = true;
			int size = maplist.size();
			list = new ArrayList<DataEntity>();
			for (int i = 0; i < size; i++) {
				temp = new DataEntity();
				temp.setTxt(maplist.get(i).get("id"));
				temp.setName(maplist.get(i).get("name"));
				temp.setOrderId(Integer.valueOf(maplist.get(i).get("orderId")));
				temp.setSelected(Integer.valueOf(maplist.get(i).get("selected")));
				list.add(temp);
			}
			return list;
		} else {
			return myChannelList;
		}
	}

	/**
	 * 存储其他栏目
	 * 
	 */
	public void saveOtherChannels(List<DataEntity> list) {

		DataEntity temp;
		int size = list.size();
		// Rewrites the passed entities in place: orderId becomes the list position and selected
		// becomes 0, e.g. three items get orders 0, 1 and 2. Each insert opens and closes the
		// database.
		for (int i = 0; i < size; i++) {
			temp = list.get(i);
			temp.setOrderId(i);
			temp.setSelected(0);
			channelDao.insertChannel(temp);
		}

	}

	/**
	 * 保存用户选择的栏目
	 * 
	 */
	public void saveMyChannels(List<DataEntity> list) {
		DataEntity temp;
		int size = list.size();
		// Same as saveOtherChannels but with selected=1, which is the value loadMyChannels
		// queries.
		for (int i = 0; i < size; i++) {
			temp = list.get(i);
			temp.setOrderId(i);
			temp.setSelected(1);
			channelDao.insertChannel(temp);
		}

	}

}
