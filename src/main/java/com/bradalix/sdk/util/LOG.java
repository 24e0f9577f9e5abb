/*
 * Wraps android.util.Log so that all output goes under one fixed tag, with the caller's tag as a
 * prefix of the message. The public DEBUG switch silences every level at once.
 */
package com.bradalix.sdk.util;

import android.util.Log;

public class LOG {
    /**
     * Public and mutable at runtime; setting it to false drops all messages from every method
     * below.
     */
    public static boolean DEBUG = true;
    private static final String TAG = "BCSDK";

    public static void d(String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        // Example: d("pay", "ok") logs "pay:ok" under the tag BCSDK.
        Log.d(TAG, tag + ":" + msg);
    }

    public static void e(String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        Log.e(TAG, tag + ":" + msg);
    }

    public static void i(String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        Log.i(TAG, tag + ":" + msg);
    }

    public static void w(String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        Log.w(TAG, tag + ":" + msg);
    }
}
