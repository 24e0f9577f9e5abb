/*
 * Describes one purchase request: goods id, quantity, game order number, description, amount and
 * an extra field. Amount is kept as a string, so no numeric parsing or rounding happens here.
 * count is an int that reads 0 if never set.
 */
package com.bradalix.sdk.bean;

public class SDKPayParam {


    private String goods_id;//产品ID
    private int count;//购买的数量
    private String cp_order_id;//游戏订单号
    private String goods_desc;//产品描述
    private String amount;//购买金额
    /**
     * Free-form extra text, passed through unchanged by this class.
     */
    private String ext;//额外参数

    public String getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public String getCp_order_id() {
        return cp_order_id;
    }

    public String getExt() {
        return ext;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }


}
