/*
 * Thin wrapper over android.util.Log that writes every message under the fixed tag "BCSDK" and
 * prefixes the caller's tag, so LOG.i("PAY", "x") writes "PAY:x".
 */
package com.bradalix.pay.virtual.utils;

import android.util.Log;

public class LOG {
    private static final String TAG = "BCSDK";
    /**
     * Public and mutable; setting it false silences all four methods.
     */
    public  static boolean DEBUG = true;


    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(TAG, tag + ":" + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(TAG, tag + ":" + msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(TAG, tag + ":" + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(TAG, tag + ":" + msg);
        }
    }

}
