/*
 * Immutable record of the float button's width, x and y position and side, fixed in the
 * constructor and read back through getters without any checks on the values.
 */
package com.bradalix.sdk.bean;

/**
 * Where the float button was when tapped, so the home panel opens beside it.
 */
public class HomePager {

    private int width;          //悬浮按钮宽度
    private int x;
    private int y;
    private boolean showAtLeft; //按钮是否在左侧

    public HomePager(int width, int x, int y, boolean showAtLeft) {
        this.width = width;
        this.x = x;
        this.y = y;
        this.showAtLeft = showAtLeft;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isShowAtLeft() {
        return showAtLeft;
    }
}
