/*
 * Turns the JSON data handed to onData into T with one shared Gson instance. It then passes the
 * result and the message to onResponse(T, String), which by default forwards to onResponse(T).
 */
package com.bradalix.sdk.framework.okhttp.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A StringCallback whose envelope data is filled by Gson into T, the type argument given where the
 * callback is declared (new JsonCallback<UserInfo>() {...}); data that does not fit T goes to
 * onError(1, ...). onResponse(T, message) also gets the envelope's msg.
 */
public abstract class JsonCallback<T> extends StringCallback {
    private static final Gson GSON = new Gson();

    public abstract void onResponse(T data);

    public void onResponse(T data, String message) {
        onResponse(data);
    }

    @Override
    public void onResponse(String data) {
        // A raw string is parsed whole as the data element, with an empty message.
        onData(JsonParser.parseString(data), "");
    }

    @Override
    void onData(JsonElement data, String msg) {
        T bean;
        try {
            // A raw subclass has no ParameterizedType superclass, so the cast fails with a
            // RuntimeException and ends in onError like bad data does.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            bean = GSON.fromJson(data, type);
        } catch (RuntimeException e) {
            onError(1, "数据格式错误:" + e.getMessage());
            return;
        }
        onResponse(bean, msg);
    }
}
