/*
 * Wraps one static SharedPreferences instance with typed getters and setters, plus a pair that
 * stores an object as a Base64 string of its Java serialization. Each method opens the preferences
 * lazily on first use and reuses the cached instance afterwards; most open the file named
 * "config", while getObject and putObject take a file name that counts only if one of them makes
 * the first call. Writes use commit, so they block until written. serialize and deserialize
 * convert between objects and strings, and both return null on failure.
 */
package com.talmeza.wangshangcheshi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharedPreferencesUitl {
    private static String defaultPrefName = "config";
    /**
     * Shared by every method and set by whichever call comes first; all later calls use that same
     * file regardless of the name they pass.
     */
    public static SharedPreferences preferences;

    /**
     * 将对象序列化成string
     */
    private static String serialize(Object o) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        String objectVal;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(o);
            // Base64 keeps the serialized bytes in a text form that putString can store; decoding
            // below uses the same DEFAULT flag.
            objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            oos.close();
            return objectVal;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when writing fails, for example a NotSerializableException from a value that
        // isn't Serializable.
        return null;
    }

    /**
     * 将string反序列化成对象
     */
    private static Object deserialize(String str) {
        // str must not be null; getObject checks for a missing key before calling this.
        byte[] val = Base64.decode(str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(val);

        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bais);
            Object o = ois.readObject();
            ois.close();
            return o;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(defaultPrefName,
                    Context.MODE_PRIVATE);
        }
        return preferences.getBoolean(key, def);
    }

    public static int getInt(Context context, String key, int def) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(defaultPrefName,
                    Context.MODE_PRIVATE);

        }
        return preferences.getInt(key, def);
    }

    /**
     * prefName takes effect only if preferences is still null; otherwise the cached file, usually
     * "config", is read.
     */
    public static Object getObject(Context context, String prefName, String key) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        // A missing key returns null without attempting to deserialize.
        String val = preferences.getString(key, null);
        if (val != null) {
            return deserialize(val);
        }
        return null;
    }


    public static String getString(Context context, String key, String def) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(defaultPrefName,
                    Context.MODE_PRIVATE);

        }
        return preferences.getString(key, def);
    }

    public static void remove2(Context context, String key) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(defaultPrefName,
                    Context.MODE_PRIVATE);
        }
        // commit writes synchronously on the calling thread; its success flag is discarded.
        preferences.edit().remove(key).commit();
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(defaultPrefName,
                    Context.MODE_PRIVATE);
        }
        preferences.edit().putBoolean(key, value).commit();
    }

    public static void putInt2(Context context, String key, int value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(defaultPrefName,
                    Context.MODE_PRIVATE);
        }
        preferences.edit().putInt(key, value).commit();
    }

    public static void putObject(Context context, String prefName, String key,
                                 Object value) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        // If serialize returns null, putString stores null, which SharedPreferences treats as
        // removing the key, so a non-serializable value deletes the earlier entry.
        preferences.edit().putString(key, serialize(value)).commit();
    }


    public static void putString2(Context context, String key, String value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(defaultPrefName,
                    Context.MODE_PRIVATE);

        }
        preferences.edit().putString(key, value).commit();
    }

}
