/*
 * Pairs an int payment status with the game-side order id so both can be passed around as one
 * value; status reads 0 until set.
 */
package com.bradalix.sdk.bean;

public class OrderStatus {

    //支付状态
    private int status;
    // 游戏厂商订单ID
    private String cp_order_id;

    public String getCp_order_id() {
        return cp_order_id;
    }

    public int getStatus() {
        return status;
    }

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
