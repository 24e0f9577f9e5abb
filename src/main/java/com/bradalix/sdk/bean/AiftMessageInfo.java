/*
 * Carries the result of claiming a gift pack: a status code string, the claimed content, a
 * callback name and the gift's id, title and image address. It is Serializable, so every field
 * travels with the object when it is serialized; all fields are strings except the int gift_id.
 */
package com.bradalix.sdk.bean;

import java.io.Serializable;

public class AiftMessageInfo implements Serializable {

    private String code;            //返回状态码
    private String content;         //领取到的内容
    private String func;            //客户端的回调函数
    /**
     * An unset id reads as 0, while every unset string field reads as null.
     */
    private int    gift_id;         //礼包id
    private String gift_title;      //礼包标题
    private String image_url;       //礼包图片


    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getFunc() {
        return func;
    }

    public int getGift_id() {
        return gift_id;
    }

    public String getGift_title() {
        return gift_title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public void setGift_title(String gift_title) {
        this.gift_title = gift_title;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
