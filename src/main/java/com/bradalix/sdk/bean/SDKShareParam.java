/*
 * Mutable share request, filled through setters and read through getters. Every field starts at
 * its Java default, so type is 0 and the texts and links are null until they are set.
 */
package com.bradalix.sdk.bean;

/**
 * WeChat share request. type 1 shares to a chat, any other value to the timeline.
 */
public class SDKShareParam {

    private int type;           //分享类型
    private String title;       //标题
    private String description; //描述
    private String url;         //链接
    /**
     * The thumbnail is given as an address string, not as image data.
     */
    private String imageUrl;    //缩略图地址

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
