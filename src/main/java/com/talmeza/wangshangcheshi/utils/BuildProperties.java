/*
 * Loads the system build.prop file from the device's root directory into a Properties object once,
 * at construction. It then exposes lookups over that file, and every accessor delegates to the
 * same Properties instance.
 */
package com.talmeza.wangshangcheshi.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildProperties {
    private final Properties properties;

    /**
     * Private, so instances come only from create. A missing or unreadable file throws IOException
     * and no object is made.
     */
    private BuildProperties() throws IOException {
        this.properties = new Properties();

        File file = new File(Environment.getRootDirectory(), "build.prop");
        FileInputStream in = new FileInputStream(file);
        properties.load(in);
    }

    public static BuildProperties create() throws IOException {
        return new BuildProperties();
    }

    public boolean hasKey(Object key) {
        return properties.containsKey(key);
    }

    public boolean hasValue(Object value) {
        return properties.containsValue(value);
    }

    /**
     * Returns the Properties entry set itself, so keys and values are typed as Object rather than
     * String.
     */
    public Set<Map.Entry<Object, Object>> entries() {
        return properties.entrySet();
    }

    public String getProperty(String name) {
        return properties.getProperty(name);
    }

    /**
     * Returns defValue when the name is absent.
     */
    public String getPropertyOrDefault(String name,String defValue){
        return properties.getProperty(name, defValue);
    }

    public boolean isEmpty() {
        return properties.isEmpty();
    }

    public Set<Object> getKeys() {
        return properties.keySet();
    }

    public Enumeration<Object> getKeyEnumeration() {
        return properties.keys();
    }

    public int size() {
        return properties.size();
    }

    public Collection<Object> getValues() {
        return properties.values();
    }

}
