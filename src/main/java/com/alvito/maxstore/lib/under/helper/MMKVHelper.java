/*
 * Singleton wrapper around the default MMKV store that saves primitives directly and saves objects
 * or maps as Gson JSON strings. Call initialize before the first getInstance, because the holder
 * creates the instance lazily and its constructor opens the default MMKV.
 */
package com.alvito.maxstore.lib.under.helper;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mmkv.MMKV;

import java.util.Map;

/**
 * 单例
 * MMKV
 */

public class MMKVHelper {
    /**
     * Static, but assigned by the private constructor, so it is null until getInstance has run
     * once.
     */
    private static MMKV mmkv;

    private static class MMKVHolder {
        private static final MMKVHelper INSTANCE = new MMKVHelper();
    }

    public static synchronized void initialize(Context context) {
        MMKV.initialize(context);
    }

    private MMKVHelper() {
        mmkv = MMKV.defaultMMKV();
    }

    public static MMKVHelper getInstance() {
        return MMKVHolder.INSTANCE;
    }


    public void saveMaps(String key, Map<String, Object> value) {
        // A null or empty map writes nothing, leaving any earlier value under the key in place.
        if (ObjectUtils.isEmpty(value)) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(value);
        mmkv.encode(key, json);
    }

    public void saveBoolean(String key, boolean value) {
        mmkv.encode(key, value);
    }

    public boolean getBoolean(String key) {
        return mmkv.decodeBool(key, false);
    }

    public <T> T getObject(String key, Class<T> c) {
        String objectJson = mmkv.decodeString(key, null);
        // A missing or empty string yields null without attempting a parse.
        if(!TextUtils.isEmpty(objectJson)) {
            return new GsonBuilder().create().fromJson(objectJson, c);
        }
        return null;
    }

    public void saveObject(String key, Object value) {
        // Saving null deletes the key, so a later getObject on it returns null.
        if(value == null) {
            mmkv.remove(key);
            return;
        }
        Gson gson = new Gson();
        String objectJson = gson.toJson(value);
        mmkv.encode(key, objectJson);
    }

    public void saveString(String key, String value) {
        if(TextUtils.isEmpty(key)) {
            mmkv.remove(key);
        }
        mmkv.encode(key, value);
    }

    public void saveInt(String key, int value) {
        mmkv.encode(key, value);
    }

    public int getInt(String key) {
        // A missing key reads as -1 here and in getLong, and as false in getBoolean, so a stored
        // -1 cannot be told apart from an absent key.
        return mmkv.decodeInt(key, -1);
    }

    public void saveLong(String key, long value) {
        mmkv.encode(key, value);
    }

    public long getLong(String key) {
        return mmkv.decodeLong(key, -1);
    }

    public String getString(String key) {
        return mmkv.decodeString(key);
    }

    public void remove(String key) {
        mmkv.remove(key);
    }
}
