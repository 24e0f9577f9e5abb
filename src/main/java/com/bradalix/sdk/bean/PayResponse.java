/*
 * Holds the reply to a payment request: order id, a referer value, payment type and a url. Each is
 * a string that stays null until its setter runs, and nothing here checks or combines them.
 */
package com.bradalix.sdk.bean;

public class PayResponse {

    private String order_id;        //订单id
    private String referer;
    private String type;            //支付方式
    private String url;

    public String getOrder_id() {
        return order_id;
    }

    public String getReferer() {
        return referer;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
