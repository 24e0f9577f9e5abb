/*
 * Describes one user function entry with an image address, name, type number, target url and a
 * show flag. It is Serializable, and its two int fields read 0 until set, so an entry built
 * without setShowHide has showHide 0.
 */
package com.bradalix.sdk.bean;

import java.io.Serializable;

public class UserFunctionInfo implements Serializable {

    private String functionImg;        //图片地址
    private String functionName;       //功能名称
    /**
     * The class attaches no meaning to particular type numbers; it only stores them.
     */
    private int functionType;          //功能类型
    private String url;                //跳转url
    private int showHide;              //显示

    public String getFunctionImg() {
        return functionImg;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getFunctionType() {
        return functionType;
    }

    public int getShowHide() {
        return showHide;
    }

    public String getUrl() {
        return url;
    }

    public void setFunctionImg(String functionImg) {
        this.functionImg = functionImg;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public void setShowHide(int showHide) {
        this.showHide = showHide;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
