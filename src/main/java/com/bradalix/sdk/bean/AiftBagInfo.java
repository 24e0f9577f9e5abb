/*
 * Holds one gift pack entry: its id, title, image address and a received marker kept as a string,
 * plus a clickState flag that can be changed at any time through its setter. Fields start as 0,
 * null and false until set.
 */
package com.bradalix.sdk.bean;

import java.io.Serializable;

public class AiftBagInfo implements Serializable {

    private int gift_id;               //礼包id
    private String gift_title;         //礼包标题
    private String image_url;          //礼包图片
    private String is_receive;        //判断礼包是否领取
    /**
     * This flag has no note of its own; it defaults to false and is read and written only through
     * isClickState and setClickState.
     */
    private boolean  clickState ;

    public int getGift_id() {
        return gift_id;
    }

    public String getGift_title() {
        return gift_title;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getIs_receive() {
        return is_receive;
    }

    public boolean isClickState() {
        return clickState;
    }

    public void setClickState(boolean clickState) {
        this.clickState = clickState;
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

    public void setIs_receive(String is_receive) {
        this.is_receive = is_receive;
    }
}
