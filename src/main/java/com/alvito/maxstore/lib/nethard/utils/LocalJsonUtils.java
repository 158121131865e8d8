/*
 * Converts between JSON text and beans with one shared Gson instance. json2bean returns null for
 * null or empty input and for text Gson cannot parse, so callers must check its result for null.
 */
package com.alvito.maxstore.lib.nethard.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON <-> bean through Gson. Empty or malformed JSON gives null rather than an exception.
 */
public class LocalJsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T json2bean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String bean2Json(Object bean) {
        return GSON.toJson(bean);
    }
}
