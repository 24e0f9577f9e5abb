/*
 * Holds the update settings that UpdateDialog reads back from the JSON stored under "update_info",
 * including the package URL, its version and its expected size. Two getters do more than return a
 * field: the version string is parsed with a fallback, and the resource CDN address is made to end
 * in a slash. getApkFile combines the parsed version with the external cache directory to name the
 * file a download is written to.
 */
package com.garvefen.sdk.bean;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class UpdateInfo {
    private boolean is_update;
    private String api_host;
    private String wss_host;
    private String version_code;
    private String resources_cdn;
    private String resources_apk;
    private String resources_apk_version;
    private long apk_size;

    public boolean isIs_update() {
        return is_update;
    }

    public void setIs_update(boolean is_update) {
        this.is_update = is_update;
    }

    public String getApi_host() {
        return api_host;
    }

    public void setApi_host(String api_host) {
        this.api_host = api_host;
    }

    public String getWss_host() {
        return wss_host;
    }

    public void setWss_host(String wss_host) {
        this.wss_host = wss_host;
    }

    /**
     * Returns 1 when the string is null, empty or not an integer: "12" gives 12 and "abc" gives 1.
     */
    public int getResources_apk_version() {
        int version = 1;
        try {
            if (!TextUtils.isEmpty(resources_apk_version)) {
                version = Integer.parseInt(resources_apk_version);
            }
        } catch (NumberFormatException ignored) {
        }
        return version;
    }

    public void setResources_apk_version(String resources_apk_version) {
        this.resources_apk_version = resources_apk_version;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getResources_cdn() {
        // The added slash is stored, so later calls return the same value; for example, "cdn/res"
        // becomes "cdn/res/". The field must not be null when this is called.
        if (!resources_cdn.endsWith("/")) {
            resources_cdn += "/";
        }
        return resources_cdn;
    }

    public void setResources_cdn(String resources_cdn) {
        this.resources_cdn = resources_cdn;
    }

    public String getResources_apk() {
        return resources_apk;
    }

    public void setResources_apk(String resources_apk) {
        this.resources_apk = resources_apk;
    }

    public long getApk_size() {
        return apk_size;
    }

    public void setApk_size(long apk_size) {
        this.apk_size = apk_size;
    }

    /**
     * The name follows the version: version 3 gives "3_update.apk" in the external cache
     * directory, and an unparsable version gives "1_update.apk".
     */
    public File getApkFile(Context context) {
        return new File(context.getExternalCacheDir(), getResources_apk_version() + "_" + "update.apk");
    }
}
