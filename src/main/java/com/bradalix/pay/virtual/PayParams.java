/*
 * Mutable order record that the caller fills field by field through setters before it is passed on
 * to the pay component. Each setter stores its value exactly as given, with no checks or
 * conversion, so null or empty strings pass through untouched.
 */
package com.bradalix.pay.virtual;

/**
 * Order handed to the third-party pay component.
 */
public class PayParams {

    private String orderId;
    /**
     * Price is kept as text, so its format is whatever the caller writes.
     */
    private String price;
    private String productId;
    private String productName;
    private String extension;
    private String roleId;
    private String roleName;
    /**
     * Boxed so that a level that is never set stays null instead of 0.
     */
    private Integer roleLevel;
    private String serverId;
    private String serverName;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(Integer roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
