/*
 * Reads configuration from the app's assets and from its manifest meta-data. IO and lookup
 * failures are logged or printed and turned into empty results: "" for text and meta-data, and an
 * empty or partly filled map for properties.
 */
package com.bradalix.pay.virtual.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKTools {

    /**
     * Returns the whole asset as one string, or "" when the asset cannot be opened.
     */
    public static String getAssetConfigs(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        String result = "";
        try {
            InputStream is = assetManager.open(fileName);
            result = getStringFromInputStream(is);
        } catch (IOException e) {
            LOG.w("PAY", "SDKTools getAssetConfigs:" + e.getMessage());
        }
        return result;
    }

    /**
     * Lines are appended without separators because readLine strips line terminators, so an asset
     * holding "a" and "b" on two lines yields "ab". Closing the reader also closes the stream that
     * was passed in.
     */
    private static String getStringFromInputStream(InputStream is) {

        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(is));

            String content;

            while ((content = reader.readLine()) != null) {
                sb.append(content);
            }

        } catch (IOException e1) {

            e1.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return sb.toString();
    }

    public static Map<String, String> getAssetPropConfig(Context context, String fileName) {
        LOG.i("PAY", "SDKTools getAssetPropConfig file:" + fileName);
        Map<String, String> map = new HashMap<String, String>();
        AssetManager assetManager = context.getAssets();
        // try-with-resources closes the asset stream even when load fails.
        try (InputStream is = assetManager.open(fileName)) {
            Properties p = new Properties();
            p.load(is);
            for (Map.Entry<Object, Object> e : p.entrySet()) {
                // Properties loaded from a stream hold only String keys and values, so these casts
                // succeed.
                map.put((String) e.getKey(), (String) e.getValue());
            }
            LOG.i("PAY", "SDKTools getAssetPropConfig:" + map.toString());
        } catch (IOException e) {
            LOG.w("PAY", "SDKTools getAssetPropConfig:" + e.getMessage());
        }
        return map;
    }

    public static String getMetaData(Application app, String key) {
        PackageManager packageManager = app.getPackageManager();
        Bundle data = getAppMetaDataBundle(packageManager, app.getPackageName());
        // Both a null bundle and an absent key give an empty string.
        if (data != null && data.containsKey(key)) {
            return data.getString(key);
        } else {
            return "";
        }
    }

    /**
     * Returns null when the package is not found or the application declares no meta-data.
     */
    private static Bundle getAppMetaDataBundle(PackageManager pm, String pkgName) {
        Bundle metaData = null;
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            metaData = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LOG.w("PAY", "SDKTools getAppMetaDataBundle:" + e.getMessage());
        }

        return metaData;
    }
}
