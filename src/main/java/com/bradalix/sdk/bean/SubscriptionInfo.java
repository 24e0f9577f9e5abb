/*
 * Holds data for a public account: a background image address, a keyword, the account name and a
 * QR code address. All four are strings that stay null until set.
 */
package com.bradalix.sdk.bean;

public class SubscriptionInfo {

    private String background; //背景图地址
    private String key_word; //口令
    private String name;    //公众号名称
    /**
     * The field is named QR_code with capitals, and its accessors keep that spelling.
     */
    private String QR_code; //公众号二维码地址

    public String getBackground() {
        return background;
    }

    public String getKey_word() {
        return key_word;
    }

    public String getName() {
        return name;
    }

    public String getQR_code() {
        return QR_code;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQR_code(String QR_code) {
        this.QR_code = QR_code;
    }
}
