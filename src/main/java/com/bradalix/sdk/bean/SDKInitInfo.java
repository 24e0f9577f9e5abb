/*
 * Holds start-up settings: a set of int switches for features such as the floating button,
 * announcements, anti-addiction, real-name checks, phone-only sign-up, agreement ticking and
 * charging, plus product, channel and game ids, web page links keyed by name and a map of module
 * placements. Every int switch reads 0 when never set, and both maps stay null until their setters
 * run, so readers must null-check them. The getters hand back the stored maps themselves, so
 * changes made through a returned map show up in this object. The nested AppModuleBean describes a
 * single module entry.
 */
package com.bradalix.sdk.bean;

import java.util.Map;

public class SDKInitInfo {

    /**
     * The switches are ints rather than booleans; the shown code does not fix which values mean on
     * or off, it only stores what it is given.
     */
    private int assistive_touch;       //是否启用悬浮球
    private int app_announce_status;    //是否启动APP公告
    private int prevention_of_addiction;//是否启用防沉迷
    private int real_name_auth;         //是否启用实名认证
    private int only_phone_register;    //是否启用仅手机号注册功能
    /**
     * enable_register_service and enable_agreement_service are separate fields with separate
     * accessors, and setting one leaves the other unchanged.
     */
    private int enable_register_service;//账号注册时是否强制勾选注册协议
    private int enable_charge;          //是否启用充值功能
    private String more_h5;            //更多游戏链接地址
    private String wx_appid;            //微信id
    private String product_name;        //sdk产品名
    private int enable_agreement_service;//账号注册时是否强制勾选协议
    private String official_account_name;//官方公众号名称
    /**
     * Null until setH5_page runs; the map is stored by reference, not copied.
     */
    private Map<String,String> h5_page;//h5页面链接
    /**
     * Keyed by a string, with one AppModuleBean per key; null until setApp_module runs.
     */
    private Map<String,AppModuleBean > app_module;//sdk模块位置
    private String game_id;        //游戏id
    private String channel_id;       //渠道id
    private String channel_name;       //渠道名字

    public String getGame_id() {
        return game_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public int getEnable_register_service() {
        return enable_register_service;
    }

    public void setEnable_register_service(int enable_register_service) {
        this.enable_register_service = enable_register_service;
    }

    public int getEnable_charge() {
        return enable_charge;
    }

    public void setEnable_charge(int enable_charge) {
        this.enable_charge = enable_charge;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getOfficial_account_name() {
        return official_account_name;
    }

    public void setOfficial_account_name(String official_account_name) {
        this.official_account_name = official_account_name;
    }

    public int getEnable_agreement_service() {
        return enable_agreement_service;
    }

    public void setEnable_agreement_service(int enable_agreement_service) {
        this.enable_agreement_service = enable_agreement_service;
    }

    public Map<String, AppModuleBean > getApp_module() {
        return app_module;
    }

    public void setApp_module(Map<String, AppModuleBean > app_module) {
        this.app_module = app_module;
    }

    public Map<String, String> getH5_page() {
        return h5_page;
    }

    public void setH5_page(Map<String, String> h5_page) {
        this.h5_page = h5_page;
    }

    public String getMore_h5() {
        return more_h5;
    }

    public void setMore_h5(String more_h5) {
        this.more_h5 = more_h5;
    }

    public int getApp_announce_status() {
        return app_announce_status;
    }

    public void setApp_announce_status(int app_announce_status) {
        this.app_announce_status = app_announce_status;
    }


    public int getAssistive_touch() {
        return assistive_touch;
    }

    public void setAssistive_touch(int assistive_touch) {
        this.assistive_touch = assistive_touch;
    }

    public int getPrevention_of_addiction() {
        return prevention_of_addiction;
    }

    public void setPrevention_of_addiction(int prevention_of_addiction) {
        this.prevention_of_addiction = prevention_of_addiction;
    }

    public int getReal_name_auth() {
        return real_name_auth;
    }

    public void setReal_name_auth(int real_name_auth) {
        this.real_name_auth = real_name_auth;
    }

    public int getOnly_phone_register() {
        return only_phone_register;
    }

    public void setOnly_phone_register(int only_phone_register) {
        this.only_phone_register = only_phone_register;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public void setWx_appid(String wx_appid) {
        this.wx_appid = wx_appid;
    }

    /**
     * One module entry: which module it is, whether it is open, its image, its position, the url
     * it links to, its size and its button type.
     */
    public static class AppModuleBean {

        private String name;
        /**
         * The open state is an int that reads 0 until set; the class does not limit it to
         * particular values.
         */
        private int is_open;
        private String img_url;
        private String position;
        private String url; //模块跳转的url
        /**
         * Starts at 0.8, so a module whose size is never set still reports 0.8 rather than 0;
         * setSize replaces it with any double.
         */
        private double size = 0.8; //悬浮球大小
        /**
         * Reads 0 until set; the meaning of each number is left to the code that reads it.
         */
        private int type; //按钮类型：悬浮球还是侧边栏之类的

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public double getSize() {
            return size;
        }

        public void setSize(double size) {
            this.size = size;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
