/*
 * Converts JSON to and from objects, creating a new Gson instance on each call.
 */
package com.talmeza.wangshangcheshi.utils;

import com.google.gson.Gson;

public class GsonUtil {
    public static <T> T fromJson2(String json, Class<T> clz) {
        Gson gson = new Gson();
        return gson.fromJson(json,clz);
    }

    public static String toJson3(Object src) {
        Gson gson = new Gson();
        return gson.toJson(src);
    }

}
