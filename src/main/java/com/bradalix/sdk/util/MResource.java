/*
 * Resolves Android resource ids by name at runtime with Resources.getIdentifier, first in the host
 * app's package. When that fails, it reads the SDK's own generated R classes by reflection.
 * Lookups that fail log the name and return 0, or null for styleable arrays, instead of throwing,
 * so callers must check the result before using it.
 */
package com.bradalix.sdk.util;

import android.content.Context;
import android.util.Log;

/**
 * Android Resource
 *
 */
@SuppressWarnings("unused")
public class MResource {
    private static final String TAG = MResource.class.getName();

    private static final String ID = "id";
    private static final String STYLE = "style";
    private static final String LAYOUT = "layout";
    private static final String COLOR = "color";
    private static final String DRAWABLE = "drawable";
    private static final String SDK_PACKAGE_NAME = "com.bradalix.sdk";

    public static int getColorsId(Context context, String str) {
        return getResId(context, str, COLOR);
    }

    public static int getDrawableId(Context context, String str) {
        return getResId(context, str, DRAWABLE);
    }

    public static int getId(Context context, String str) {
        return getResId(context, str, ID);
    }

    public static int getLayoutId(Context context, String str) {
        // Builds a fully qualified "package:layout/name" string, so getIdentifier needs no
        // separate type or package. Unlike the other getters, this one has no reflection fallback
        // and returns 0 when the name is missing.
        String resourceName = context.getPackageName() + ":" + LAYOUT + "/" + str;
        int id = context.getResources().getIdentifier(resourceName, null, null);
        if (id == 0) {
            Log.e(TAG, "错误：" + id);
        }
        return id;
    }

    private static int getResId(Context context, String str, String entry) {
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when no resource of that type and name exists in the host
        // package.
        int id = context.getResources().getIdentifier(str, entry, packageName);
        if (id == 0) {
            Log.e(TAG, packageName + ".R." + entry + "." + str);
            // Fallback: reads the static field by reflection from the SDK's own R class. For
            // example, entry "color" reads com.bradalix.sdk.R$color.
            id = getResId(entry, str);
        }
        return id;
    }

    public static int getStyleId(Context context, String str) {
        return getResId(context, str, STYLE);
    }

    public static int[] getStyleableIntArray(Context context, String str) {
        int[] array = null;
        try {
            if (context != null) {
                // Styleable arrays are read by reflection from the host's R$styleable, and any
                // failure retries the SDK's R$styleable. A null context throws nothing, so the
                // fallback is skipped and null is returned.
                Class cls = Class.forName(context.getPackageName() + ".R$styleable");
                array = (int[]) cls.getDeclaredField(str).get(null);
            }
        } catch (Throwable th) {
            try {
                Class styleableClass = Class.forName("com.bradalix.sdk.R$styleable");
                array = (int[]) styleableClass.getDeclaredField(str).get(null);
            } catch (Throwable t) {
                Log.e(TAG, "StyleableIntArray Name:" + str);
            }
        }
        return array;
    }

    public static int getStyleableIntArrayIndex(Context context, String str) {
        int i = 0;
        try {
            if (context != null) {
                Class cls = Class.forName(context.getPackageName() + ".R$styleable");
                // Uses the same two-step lookup for a styleable attribute index; the cast unboxes
                // the static int field. When both lookups fail, the method returns 0.
                i = (Integer) cls.getDeclaredField(str).get(null);
            }
        } catch (Throwable th) {
            try {
                Class styleableClass = Class.forName("com.bradalix.sdk.R$styleable");
                i = (Integer) styleableClass.getDeclaredField(str).get(null);
            } catch (Throwable t) {
                Log.e(TAG, "StyleableIntArrayIndex Name:" + str);
            }
        }
        return i;
    }

    private static int getResId(String type, String name) {
        int resId = 0;
        try {
            Class cls = Class.forName(SDK_PACKAGE_NAME + ".R$" + type);
            // The object argument of getInt is ignored for a static field.
            resId = cls.getField(name).getInt(cls);
        } catch (Exception e) {
            Log.e(TAG, "缺少" + name + "文件!");
        }
        return resId;
    }
}
