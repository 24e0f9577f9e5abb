/*
 * Collects a player's in-game role details into one object: id, name, level, server, experience,
 * currency, creation time and role type. Most values are strings even where they hold numbers, so
 * callers convert them before setting. role_level and role_type are boxed Integers and can be left
 * null.
 */
package com.bradalix.sdk.bean;

public class SDKGameAccountParam {

    private String role_id;//角色id
    private String role_name;//角色名称
    /**
     * Integer rather than int, so leaving the level unset gives null instead of 0, and any code
     * that unboxes it must check for null first.
     */
    private Integer role_level;//角色等级
    private String server_id;//服务器id
    private String server_name;//服务器名称
    /**
     * Experience and money are strings, so any number format is accepted as given and no range
     * check happens here.
     */
    private String experience;//角色经验
    private String money;//角色货币
    private String create_role_time;//角色创建时间
    private Integer role_type;//角色类型(根据实际游戏进行定义)

    public String getCreate_role_time() {
        return create_role_time;
    }

    public String getExperience() {
        return experience;
    }

    public String getMoney() {
        return money;
    }

    public String getRole_id() {
        return role_id;
    }

    public Integer getRole_level() {
        return role_level;
    }

    public String getRole_name() {
        return role_name;
    }

    public Integer getRole_type() {
        return role_type;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setCreate_role_time(String create_role_time) {
        this.create_role_time = create_role_time;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_level(Integer role_level) {
        this.role_level = role_level;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRole_type(Integer role_type) {
        this.role_type = role_type;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }
}
