/*
 * Converts between JSON and objects through static methods that all share one Gson instance with
 * default settings.
 */
package com.bradalix.sdk.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * JSON to and from beans, lists and maps, with one Gson.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String bean2Json(Object object) {
        return gson.toJson(object);
    }

    public static <T> T json2Bean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * The TypeToken carries the full generic type; for example, new TypeToken<List<Foo>>(){}
     * yields a List of Foo rather than a list of maps.
     */
    public static <T> T json2List(String json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }

    public static <K, V> Map<K, V> json2Map(String json, Class<K> keyClass, Class<V> valueClass) {
        // Builds the Map type at run time; with String keys and String values, {"a":1} becomes a
        // map from "a" to "1".
        return gson.fromJson(json, TypeToken.getParameterized(Map.class, keyClass, valueClass).getType());
    }
}
