package com.bradalix.pay.virtual.utils;

import android.util.Log;

public class LOG {
    private static final String TAG = "BCSDK";
    /**
     * Public and mutable. Setting it to false silences all four methods. Every message goes under
     * the single tag BCSDK, with the caller's tag as a prefix.
     */
    public  static boolean DEBUG = true;


    public static void d(String mTag, String msg) {
        if (DEBUG) {
            Log.d(TAG, mTag + ":" + msg);
        }
    }

    public static void i(String mTag, String msg) {
        if (DEBUG) {
            Log.i(TAG, mTag + ":" + msg);
        }
    }

    public static void w(String mTag, String msg) {
        if (DEBUG) {
            Log.w(TAG, mTag + ":" + msg);
        }
    }

    public static void e(String mTag, String msg) {
        if (DEBUG) {
            Log.e(TAG, mTag + ":" + msg);
        }
    }

}
