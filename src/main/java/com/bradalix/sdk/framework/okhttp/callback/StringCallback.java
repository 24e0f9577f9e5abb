/*
 * Turns a response body into callbacks at the level of the server envelope. RequestCall drives the
 * order: onBefore runs first, then parseNetworkResponse runs on the network thread and reads the
 * whole body as text. On the main thread, onAfter then runs, followed by onResponse(String, int)
 * or onError(Call, ...). onResponse(String, int) parses the envelope and routes it to the two
 * abstract methods, while onBefore and onAfter show and hide a loading dialog unless
 * needShowLoading returns false.
 */
package com.bradalix.sdk.framework.okhttp.callback;

import com.bradalix.sdk.dialog.LoadingDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Takes the server envelope {"code":0,"msg":"...","data":...}: code 0 hands data on to
 * onResponse(String) (a text as is, an object or array as JSON, none as ""); any other code goes to
 * onError(code, msg); a reply that is not such JSON to onError(1, ...). A failed request goes to
 * onError(0, message), whose message ends in the HTTP status when there was one ("request failed").
 * Override onResponse(String, int) to take the raw body.
 */
public abstract class StringCallback extends Callback<String> {

    public abstract void onResponse(String data);

    public abstract void onError(int code, String msg);

    /**
     * Both onBefore and onAfter read this, so it must return the same value for one request;
     * otherwise the dialog is shown and never dismissed, or dismissed without being shown.
     */
    protected boolean needShowLoading() {
        return true;
    }

    @Override
    public void onBefore(int id) {
        if (needShowLoading()) {
            LoadingDialog.showLoading();
        }
    }

    @Override
    public void onAfter(int id) {
        if (needShowLoading()) {
            LoadingDialog.dismissLoading();
        }
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        // The body can be read only once; the text read here is what onResponse(String, int) later
        // receives.
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onError(0, e.getMessage());
    }

    @Override
    public void onResponse(String body, int id) {
        int code;
        String msg;
        JsonElement data;
        try {
            // A syntax error, a top level that is not an object, or a missing code or msg all land
            // in the catch: Gson's get returns null for a missing key, so the getAs call that
            // follows throws.
            JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
            code = envelope.get("code").getAsInt();
            msg = envelope.get("msg").getAsString();
            data = envelope.get("data");
        } catch (RuntimeException e) {
            onError(1, "数据格式错误:" + e.getMessage());
            return;
        }
        if (code != 0) {
            onError(code, msg);
        } else {
            onData(data, msg);
        }
    }

    void onData(JsonElement data, String msg) {
        // A missing "data" key gives null and an explicit null gives JsonNull; both become "".
        if (data == null || data.isJsonNull()) {
            onResponse("");
        } else {
            // For example, "data":"abc" gives abc without quotes, "data":5 gives 5, and
            // "data":{"a":1} gives {"a":1}.
            onResponse(data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
    }
}
