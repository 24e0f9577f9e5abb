/*
 * Describes payment setup: a master on/off flag and a list of ListBean entries, one per payment
 * channel, each with its channel key, display name, count, image address, type and default marker.
 * Both top-level fields are declared after their accessors, which changes nothing about how they
 * behave.
 */
package com.bradalix.sdk.bean;

import java.util.List;

public class PayConfig {

    public List<ListBean> getConfig_info() {
        return config_info;
    }

    public void setConfig_info(List<ListBean> config_info) {
        this.config_info = config_info;
    }

    /**
     * The getter keeps the is_ prefix from the field name instead of the usual isX form; it
     * returns false until set.
     */
    public boolean is_enable_charge() {
        return is_enable_charge;
    }


    public void setIs_enable_charge(boolean is_enable_charge) {
        this.is_enable_charge = is_enable_charge;
    }

    private List<ListBean> config_info;
    private boolean is_enable_charge;

    public static class ListBean {

        private String pay_channel;//支付渠道
        private String name;//充值渠道名称
        /**
         * Boxed Integer, so an unset count is null rather than 0, and unboxing it into an int
         * would throw NullPointerException.
         */
        private Integer count;
        private String image;//渠道图片地址
        private String type;//渠道类型
        private Integer is_default;//否是列表第一个层显示的渠道

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public Integer getIs_default() {
            return is_default;
        }

        public void setIs_default(Integer is_default) {
            this.is_default = is_default;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPay_channel() {
            return pay_channel;
        }

        public void setPay_channel(String pay_channel) {
            this.pay_channel = pay_channel;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // The text is labelled ChargeChannelsBean and shows only pay_channel, name, type and
            // is_default; count and image are not printed.
            return "ChargeChannelsBean{" +
                    "pay_channel='" + pay_channel + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", is_default=" + is_default +
                    '}';
        }
    }
}
