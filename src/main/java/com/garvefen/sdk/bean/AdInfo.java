/*
 * Carries one ad request from the caller to AdManager and its handlers: the network name, code id,
 * optional target size, user id, media extra and a loading flag. Width and height are boxed so
 * that null can mean "not given", which AdManager uses to skip express sizing.
 */
package com.garvefen.sdk.bean;

import android.text.TextUtils;

public class AdInfo {
    private String name;
    private String codeId;
    private Integer width;
    private Integer height;
    private String userId;
    private String mediaExtra;
    private String appName;
    /**
     * 控制加载中
     */
    private boolean loadingFlag;

    /**
     * Starts true. AdManager's interaction, sized full-screen and banner loads set it to false,
     * and the other two leave it true.
     */
    public AdInfo() {
        loadingFlag = true;
    }

    /**
     * Reading the name also writes it: null or empty is replaced by "穿山甲" and stored, so a blank
     * name always routes to that network.
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            name = "穿山甲";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public Integer getWidth() {
        return width;
    }

    /**
     * Takes a primitive, so once set, the width can never go back to null; the same holds for
     * setHeight.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    public void setMediaExtra(String mediaExtra) {
        this.mediaExtra = mediaExtra;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isLoadingFlag() {
        return loadingFlag;
    }

    public void setLoadingFlag(boolean loadingFlag) {
        this.loadingFlag = loadingFlag;
    }

    @Override
    public String toString() {
        // loadingFlag is not part of this string.
        return "AdInfo{" +
                "name='" + name + '\'' +
                ", codeId='" + codeId + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", userId='" + userId + '\'' +
                ", mediaExtra='" + mediaExtra + '\'' +
                ", appName='" + appName + '\'' +
                '}';
    }
}
