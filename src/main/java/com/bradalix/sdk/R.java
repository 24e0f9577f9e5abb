package com.bradalix.sdk;

public final class R {
    public static final class xml {
        public static final int ltsdk_network_security_config = 0x7f050002;
    }

    public static final class styleable {
        public static final int[] LTPercentLayout = new int[]{
                R.attr.lt_layout_heightPercent,
                R.attr.lt_layout_marginBottomPercent,
                R.attr.lt_layout_marginEndPercent,
                R.attr.lt_layout_marginLeftPercent,
                R.attr.lt_layout_marginPercent,
                R.attr.lt_layout_marginRightPercent,
                R.attr.lt_layout_marginStartPercent,
                R.attr.lt_layout_marginTopPercent,
                R.attr.lt_layout_maxHeightPercent,
                R.attr.lt_layout_maxWidthPercent,
                R.attr.lt_layout_minHeightPercent,
                R.attr.lt_layout_minWidthPercent,
                R.attr.lt_layout_paddingBottomPercent,
                R.attr.lt_layout_paddingLeftPercent,
                R.attr.lt_layout_paddingPercent,
                R.attr.lt_layout_paddingRightPercent,
                R.attr.lt_layout_paddingTopPercent,
                R.attr.lt_layout_textSizePercent,
                R.attr.lt_layout_widthPercent
        };
        public static final int LTPercentLayout_lt_layout_heightPercent = 0;
        public static final int LTPercentLayout_lt_layout_marginBottomPercent = 1;
        public static final int LTPercentLayout_lt_layout_marginEndPercent = 2;
        public static final int LTPercentLayout_lt_layout_marginLeftPercent = 3;
        public static final int LTPercentLayout_lt_layout_marginPercent = 4;
        public static final int LTPercentLayout_lt_layout_marginRightPercent = 5;
        public static final int LTPercentLayout_lt_layout_marginStartPercent = 6;
        public static final int LTPercentLayout_lt_layout_marginTopPercent = 7;
        public static final int LTPercentLayout_lt_layout_maxHeightPercent = 8;
        public static final int LTPercentLayout_lt_layout_maxWidthPercent = 9;
        public static final int LTPercentLayout_lt_layout_minHeightPercent = 10;
        public static final int LTPercentLayout_lt_layout_minWidthPercent = 11;
        public static final int LTPercentLayout_lt_layout_paddingBottomPercent = 12;
        public static final int LTPercentLayout_lt_layout_paddingLeftPercent = 13;
        public static final int LTPercentLayout_lt_layout_paddingPercent = 14;
        public static final int LTPercentLayout_lt_layout_paddingRightPercent = 15;
        public static final int LTPercentLayout_lt_layout_paddingTopPercent = 16;
        public static final int LTPercentLayout_lt_layout_textSizePercent = 17;
        public static final int LTPercentLayout_lt_layout_widthPercent = 18;
    }

    public static final class style {
        public static final int lt_bottom_anim_style = 0x7f06000a;
        public static final int lt_dialog_activity_style = 0x7f06000b;
        public static final int lt_dialog_style = 0x7f06000c;
        public static final int lt_input_text_style = 0x7f06000d;
        public static final int lt_left_anim_style = 0x7f06000e;
        public static final int lt_login_btn_text_style = 0x7f06000f;
        public static final int lt_login_layout_style = 0x7f060010;
        public static final int lt_login_line_style = 0x7f060011;
        public static final int lt_login_text_style = 0x7f060012;
        public static final int lt_parent = 0x7f060013;
        public static final int lt_permission_style = 0x7f060014;
        public static final int lt_right_anim_style = 0x7f060015;
        public static final int lt_text_style = 0x7f060016;
    }

    public static final class layout {
        public static final int ltsdk_dialog_activity = 0x7f030005;
        public static final int ltsdk_dialog_alert = 0x7f030006;
        public static final int ltsdk_dialog_authentication = 0x7f030007;
        public static final int ltsdk_dialog_change_password = 0x7f030008;
        public static final int ltsdk_dialog_loading = 0x7f030009;
        public static final int ltsdk_dialog_login = 0x7f03000a;
        public static final int ltsdk_dialog_login_tips = 0x7f03000b;
        public static final int ltsdk_dialog_mine = 0x7f03000c;
        public static final int ltsdk_dialog_phone_code = 0x7f03000d;
        public static final int ltsdk_dialog_register_success = 0x7f03000e;
        public static final int ltsdk_dialog_report_requite = 0x7f03000f;
        public static final int ltsdk_dialog_select_pay = 0x7f030010;
        public static final int ltsdk_dialog_webview = 0x7f030011;
        public static final int ltsdk_item_aift_bag = 0x7f030012;
        public static final int ltsdk_item_report_requite = 0x7f030013;
        public static final int ltsdk_item_select_pay = 0x7f030014;
        public static final int ltsdk_toast = 0x7f030015;
        public static final int ltsdk_window_account_list = 0x7f030016;
        public static final int ltsdk_window_account_list_item = 0x7f030017;
        public static final int ltsdk_window_float = 0x7f030018;
        public static final int ltsdk_window_float_home = 0x7f030019;
    }

    public static final class id {
        public static final int account_item_account = 0x7f09007d;
        public static final int account_item_clean = 0x7f09007e;
        public static final int account_item_layout = 0x7f09007c;
        public static final int account_list = 0x7f09007b;
        public static final int authentication_cancel = 0x7f090029;
        public static final int authentication_confirm = 0x7f09002a;
        public static final int authentication_input_identity = 0x7f090028;
        public static final int authentication_input_name = 0x7f090027;
        public static final int authentication_notice = 0x7f090026;
        public static final int bc_activity_layout = 0x7f09001c;
        public static final int bc_activity_progressBar = 0x7f09001e;
        public static final int bc_activity_root_layout = 0x7f09001b;
        public static final int bc_activity_webview = 0x7f09001d;
        public static final int btn_ylhd_aift_get = 0x7f090070;
        public static final int change_password_btn = 0x7f090030;
        public static final int change_password_close = 0x7f09002b;
        public static final int change_password_password_again_et = 0x7f09002f;
        public static final int change_password_password_et = 0x7f09002d;
        public static final int float_home_authentication = 0x7f090083;
        public static final int float_home_customer = 0x7f090084;
        public static final int float_home_left_close = 0x7f090080;
        public static final int float_home_left_icon = 0x7f090081;
        public static final int float_home_mine = 0x7f090082;
        public static final int float_home_more = 0x7f090085;
        public static final int float_home_right_close = 0x7f090086;
        public static final int float_home_right_icon = 0x7f090087;
        public static final int iv_ylhd_aift_img = 0x7f09006f;
        public static final int login_account_btn = 0x7f090041;
        public static final int login_account_et = 0x7f09003c;
        public static final int login_account_et_clean = 0x7f09003d;
        public static final int login_account_layout = 0x7f09003b;
        public static final int login_account_password_et = 0x7f09003f;
        public static final int login_account_password_et_clean = 0x7f090040;
        public static final int login_account_pull = 0x7f09003e;
        public static final int login_account_tab_layout = 0x7f090049;
        public static final int login_account_tab_line = 0x7f09004a;
        public static final int login_account_tab_tv = 0x7f09004b;
        public static final int login_close = 0x7f090033;
        public static final int login_phone_btn = 0x7f09003a;
        public static final int login_phone_code_et = 0x7f090037;
        public static final int login_phone_code_et_clean = 0x7f090038;
        public static final int login_phone_et = 0x7f090035;
        public static final int login_phone_et_clean = 0x7f090036;
        public static final int login_phone_get_code = 0x7f090039;
        public static final int login_phone_layout = 0x7f090034;
        public static final int login_phone_tab_layout = 0x7f090046;
        public static final int login_phone_tab_line = 0x7f090047;
        public static final int login_phone_tab_tv = 0x7f090048;
        public static final int login_question = 0x7f090032;
        public static final int login_register_btn = 0x7f090045;
        public static final int login_register_layout = 0x7f090042;
        public static final int login_register_password_et = 0x7f090043;
        public static final int login_register_password_et_clean = 0x7f090044;
        public static final int login_register_tab_layout = 0x7f09004c;
        public static final int login_register_tab_line = 0x7f09004d;
        public static final int login_register_tab_tv = 0x7f09004e;
        public static final int mine_binding = 0x7f090051;
        public static final int mine_binding_dot = 0x7f090052;
        public static final int mine_close = 0x7f090050;
        public static final int mine_logout = 0x7f090054;
        public static final int mine_update_pwd = 0x7f090053;
        public static final int phone_code_back = 0x7f090055;
        public static final int phone_code_btn = 0x7f09005e;
        public static final int phone_code_close = 0x7f090057;
        public static final int phone_code_code_et = 0x7f09005b;
        public static final int phone_code_get_code = 0x7f09005c;
        public static final int phone_code_input_code_layout = 0x7f09002e;
        public static final int phone_code_input_phone_layout = 0x7f09002c;
        public static final int phone_code_phone_et = 0x7f09005a;
        public static final int phone_code_phone_layout = 0x7f090058;
        public static final int phone_code_phone_tv = 0x7f090059;
        public static final int phone_code_text = 0x7f09005d;
        public static final int phone_code_title = 0x7f090056;
        public static final int register_success_account = 0x7f090061;
        public static final int register_success_back = 0x7f09005f;
        public static final int register_success_binding_phone = 0x7f090064;
        public static final int register_success_close = 0x7f090060;
        public static final int register_success_enter = 0x7f090063;
        public static final int register_success_password = 0x7f090062;
        public static final int report_requite_close = 0x7f090066;
        public static final int report_requite_list = 0x7f090067;
        public static final int report_requite_repot_role = 0x7f090074;
        public static final int report_requite_text = 0x7f090072;
        public static final int report_requite_title = 0x7f090065;
        public static final int report_requite_type = 0x7f090073;
        public static final int sdk_select_pay_item_layout = 0x7f090075;
        public static final int sdk_web_progressBar = 0x7f09006e;
        public static final int tv_ylhd_aift_name = 0x7f090071;
        public static final int tv_ylhd_title = 0x7f09006c;
        public static final int wv_ylhd_webview = 0x7f09006d;
        public static final int ylhd_alert_cancel = 0x7f090024;
        public static final int ylhd_alert_confirm = 0x7f090025;
        public static final int ylhd_alert_content = 0x7f090020;
        public static final int ylhd_alert_double_btn_layout = 0x7f090023;
        public static final int ylhd_alert_single = 0x7f090022;
        public static final int ylhd_alert_single_btn_layout = 0x7f090021;
        public static final int ylhd_alert_title = 0x7f09001f;
        public static final int ylhd_float_image = 0x7f09007f;
        public static final int ylhd_loading_indicator = 0x7f090031;
        public static final int ylhd_login_tips_user = 0x7f09004f;
        public static final int ylhd_select_pay_close = 0x7f09006a;
        public static final int ylhd_select_pay_item_currency = 0x7f090079;
        public static final int ylhd_select_pay_item_image = 0x7f090077;
        public static final int ylhd_select_pay_item_layout = 0x7f090076;
        public static final int ylhd_select_pay_item_name = 0x7f090078;
        public static final int ylhd_select_pay_list = 0x7f090069;
        public static final int ylhd_select_pay_money_tv = 0x7f090068;
        public static final int ylhd_toast_text = 0x7f09007a;
        public static final int ylhd_webview_back = 0x7f09006b;
    }

    public static final class drawable {
        public static final int ltsdk_account_btn_selector = 0x7f02001e;
        public static final int ltsdk_account_list_bg = 0x7f02001f;
        public static final int ltsdk_aift = 0x7f020020;
        public static final int ltsdk_alert_bg = 0x7f020021;
        public static final int ltsdk_alert_left_selector = 0x7f020022;
        public static final int ltsdk_alert_right_selector = 0x7f020023;
        public static final int ltsdk_alert_single_selector = 0x7f020024;
        public static final int ltsdk_amend_pwd = 0x7f020025;
        public static final int ltsdk_arrow_down = 0x7f020026;
        public static final int ltsdk_arrow_up = 0x7f020027;
        public static final int ltsdk_authentication_bg = 0x7f020028;
        public static final int ltsdk_authentication_input = 0x7f020029;
        public static final int ltsdk_back2 = 0x7f02002a;
        public static final int ltsdk_binding_phone = 0x7f02002b;
        public static final int ltsdk_clean = 0x7f02002c;
        public static final int ltsdk_close2 = 0x7f02002d;
        public static final int ltsdk_dialog_bg = 0x7f02002e;
        public static final int ltsdk_dot = 0x7f02002f;
        public static final int ltsdk_float_authentication = 0x7f020030;
        public static final int ltsdk_float_close = 0x7f020031;
        public static final int ltsdk_float_customer = 0x7f020032;
        public static final int ltsdk_float_mine = 0x7f020033;
        public static final int ltsdk_float_more = 0x7f020034;
        public static final int ltsdk_float_red_packet = 0x7f020035;
        public static final int ltsdk_get_code_selector = 0x7f020036;
        public static final int ltsdk_home_page_bg = 0x7f020037;
        public static final int ltsdk_login_edit_text_bg = 0x7f020038;
        public static final int ltsdk_login_tips = 0x7f020039;
        public static final int ltsdk_login_tips_bg = 0x7f02003a;
        public static final int ltsdk_logo = 0x7f02003b;
        public static final int ltsdk_logout = 0x7f02003c;
        public static final int ltsdk_pay_select_bg_selector = 0x7f02003d;
        public static final int ltsdk_phone_code_btn = 0x7f02003e;
        public static final int ltsdk_phone_code_get_code = 0x7f02003f;
        public static final int ltsdk_phone_code_input = 0x7f020040;
        public static final int ltsdk_progress = 0x7f020041;
        public static final int ltsdk_question_mark = 0x7f020042;
        public static final int ltsdk_radius_selector = 0x7f020043;
        public static final int ltsdk_register_btn_selector = 0x7f020044;
        public static final int ltsdk_register_success = 0x7f020045;
        public static final int ltsdk_selector = 0x7f020046;
        public static final int ltsdk_subscription_copy = 0x7f020047;
        public static final int ltsdk_update_phone_button_bg = 0x7f020048;
    }

    public static final class color {
        public static final int lt_line = 0x7f070003;
        public static final int lt_orange = 0x7f070004;
        public static final int lt_text_black = 0x7f070005;
        public static final int lt_text_blue = 0x7f070006;
        public static final int lt_text_blue2 = 0x7f070007;
        public static final int lt_text_gray = 0x7f070008;
        public static final int lt_white = 0x7f070009;
        public static final int lt_white_select = 0x7f07000a;
        public static final int lt_yellow = 0x7f07000b;
    }

    public static final class attr {
        public static final int lt_layout_heightPercent = 0x7f010000;
        public static final int lt_layout_marginBottomPercent = 0x7f010001;
        public static final int lt_layout_marginEndPercent = 0x7f010002;
        public static final int lt_layout_marginLeftPercent = 0x7f010003;
        public static final int lt_layout_marginPercent = 0x7f010004;
        public static final int lt_layout_marginRightPercent = 0x7f010005;
        public static final int lt_layout_marginStartPercent = 0x7f010006;
        public static final int lt_layout_marginTopPercent = 0x7f010007;
        public static final int lt_layout_maxHeightPercent = 0x7f010008;
        public static final int lt_layout_maxWidthPercent = 0x7f010009;
        public static final int lt_layout_minHeightPercent = 0x7f01000a;
        public static final int lt_layout_minWidthPercent = 0x7f01000b;
        public static final int lt_layout_paddingBottomPercent = 0x7f01000c;
        public static final int lt_layout_paddingLeftPercent = 0x7f01000d;
        public static final int lt_layout_paddingPercent = 0x7f01000e;
        public static final int lt_layout_paddingRightPercent = 0x7f01000f;
        public static final int lt_layout_paddingTopPercent = 0x7f010010;
        public static final int lt_layout_textSizePercent = 0x7f010011;
        public static final int lt_layout_widthPercent = 0x7f010012;
    }

    public static final class anim {
        public static final int ltsdk_bottom_enter = 0x7f040000;
        public static final int ltsdk_bottom_exit = 0x7f040001;
        public static final int ltsdk_left_enter = 0x7f040002;
        public static final int ltsdk_left_exit = 0x7f040003;
        public static final int ltsdk_right_enter = 0x7f040004;
        public static final int ltsdk_right_exit = 0x7f040005;
    }
}
