/*
 * Wraps Gson for turning JSON text into objects and objects into JSON, creating a new Gson for
 * each call so no instance is shared. The parse methods catch only JsonSyntaxException, log it and
 * return a fallback value instead of throwing.
 */
package com.quatatec.zuilaidian.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    private final static String TAG = "GsonUtil";

    /**
     * 将json字符串转化为Bean
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        // Stays null when parsing fails, so callers must check for null.
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, e.getMessage());
        }
        return t;
    }

    /**
     * 泛型转化 （模版类不常用的转化）
     */
    public static <T> T fromJsonByType(String json, Type type) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, e.getMessage());
        }
        return t;
    }

    /**
     * json字符串转换为集合
     */
    public static <T> List<T> fromJsonList(String json, Type type) {
        // The empty list is returned only when parsing throws; otherwise Gson's result replaces
        // it.
        List<T> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            list = gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, e.getMessage());
        }
        return list;
    }

    /**
     * 把对象转成json字符串
     */
    public static String toJson(Object object) {
        // Default settings escape HTML-sensitive characters such as '<', '>', '=' and '&' inside
        // strings as Unicode sequences.
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * A request map as JSON; unlike toJson, characters such as '=' and '&' in URLs are kept as
     * they are rather than escaped for HTML.
     */
    public static String toJson2(Map<String, ?> map) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(map);
    }
}
