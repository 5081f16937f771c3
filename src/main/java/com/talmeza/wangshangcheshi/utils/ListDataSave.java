/*
 * Saves lists as JSON strings under a key in one shared-preferences file and reads them back as
 * typed lists with Gson. Both methods open the file lazily into the static preferences field. They
 * use the application context captured when the class loads.
 */
package com.talmeza.wangshangcheshi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListDataSave {

	private static SharedPreferences preferences;
	private static SharedPreferences.Editor editor;
    private static String PREF_NAME = "ListDataSave";
    private static Context mContext = AutomakerApplication.getContext();

	/*
	 * 保存list对象
	 */
	public static <T> void saveList(String name, List<T> datalist) {
        if (preferences == null) {
            preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
        }
		editor = preferences.edit();
		// A null list returns before anything is written, so an earlier value under the same key
		// stays.
		if (datalist == null || datalist.size() < 0) {
			return;
		}
		Gson gson = new Gson();
		// 转换成json数据，再保存
		String strJson = gson.toJson(datalist);

		editor.putString(name, strJson);
		// commit writes to storage synchronously before returning.
		editor.commit();
	}

	/*
	 * 获取list对象
	 */
	public static <T> List<T> getList(String name, Class clazz) {
        if (preferences == null) {
            preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
        }
        List<T> list = new ArrayList<T>();
        // A key that was never saved yields a new empty list, not null.
        String json = preferences.getString(name, null);
        if (json == null)
            return list;
        Gson gson = new Gson();
        // The custom type tells Gson the target is List of clazz, so each element is built as
        // clazz.
        return gson.fromJson(json, new ParameterizedTypeImpl(clazz));
	}

    private static class ParameterizedTypeImpl implements ParameterizedType {
        Class elementType; //实际类型

        public ParameterizedTypeImpl(Class elementType) {
            this.elementType = elementType;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{elementType};
        }

        @Override
        public Type getRawType() {
            return List.class; //泛型类型
        }

        @Override
        public Type getOwnerType() {
            // List is a top-level type, so there is no owner type.
            return null;
        }
    }
}
