/*
 * A lazily created singleton that maps string keys to weakly referenced objects, so stored data
 * can be garbage-collected once nothing else holds it.
 */
package com.talmeza.wangshangcheshi.utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakDataHolder {
    private static WeakDataHolder instance;

    private Map<String, WeakReference<Object>> cache = new HashMap<>();

    public static WeakDataHolder getInstance() {
        if (instance == null) {
            synchronized (WeakDataHolder.class) {
                if (instance == null) {
                    instance = new WeakDataHolder();
                }
            }
        }
        return instance;
    }

    public void clear() {
        cache.clear();
    }
    public Object get(String key){
        WeakReference<Object> reference = cache.get(key);
        // Returns null both for a missing key and for an object already collected. The map entry
        // itself remains until clear or an overwrite.
        return reference == null ? null : reference.get();
    }

    public void put(String key, Object data) {
        cache.put(key, new WeakReference<Object>(data));
    }
}
