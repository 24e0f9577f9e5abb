/*
 * Maps resource names to fixed integer identifiers, with one nested table per kind of resource and
 * one index table for a set of percent layout attributes. Nothing runs at call time. Every field
 * is a compile-time constant except the single array in PercentLayoutAttrs, which is built from
 * Attr values when that class initializes. Each table's values fill their own block, and the
 * blocks start 65536 apart. So no value appears in two tables, even where the same name does.
 * Picking the wrong table for a shared name still yields a plausible number, just from another
 * block.
 */
package com.mivadex;

/**
 * Holds only nested tables and keeps no instance state. All int fields are static final with
 * literal values, so Java copies them into calling code at compile time. Changing a number here
 * therefore has no effect on already compiled callers until they are rebuilt too. The block
 * starts, in ascending order, are Attr, Drawable, Layout, Anim, Xml, Style, Color, Dimen, Id,
 * Integers and Strings. Each start is 65536 above the one before, for example Drawable 2130837504
 * minus Attr 2130771968.
 */
public final class Resources2 {
    /**
     * Pairs a position constant for each percent attribute with an array that holds the matching
     * Attr identifiers. The link between the two halves is purely positional:
     * LTPercentLayout[LTPercentLayout_lt_layout_X] must equal Attr.lt_layout_X for every X. The
     * array reads Attr constants declared further down the file, which Java allows because those
     * are compile-time constants copied in at compile time.
     */
    public static final class PercentLayoutAttrs {
        /**
         * Positions run from 0 to 18 in the same order as the names sort by character code, not
         * grouped by height, margin and padding. Index 0 therefore belongs to heightPercent, the
         * first name alphabetically.
         */
        public static final int LTPercentLayout_lt_layout_heightPercent = 0;
        public static final int LTPercentLayout_lt_layout_marginBottomPercent = 1;
        public static final int LTPercentLayout_lt_layout_marginEndPercent = 2;
        public static final int LTPercentLayout_lt_layout_marginLeftPercent = 3;
        /**
         * The overall margin entry sits at 4, between the left side (3) and the right side (5),
         * because "marginP" sorts between "marginL" and "marginR". Code that walks the sides as
         * one contiguous range would pick up this entry in the middle.
         */
        public static final int LTPercentLayout_lt_layout_marginPercent = 4;
        public static final int LTPercentLayout_lt_layout_marginRightPercent = 5;
        public static final int LTPercentLayout_lt_layout_marginStartPercent = 6;
        /**
         * Worked lookup: LTPercentLayout[7] is Attr.lt_layout_marginTopPercent, which is
         * 2130771975. That is the Attr block start 2130771968 plus 7, because Attr values also run
         * in this order.
         */
        public static final int LTPercentLayout_lt_layout_marginTopPercent = 7;
        public static final int LTPercentLayout_lt_layout_maxHeightPercent = 8;
        public static final int LTPercentLayout_lt_layout_maxWidthPercent = 9;
        public static final int LTPercentLayout_lt_layout_minHeightPercent = 10;
        public static final int LTPercentLayout_lt_layout_minWidthPercent = 11;
        public static final int LTPercentLayout_lt_layout_paddingBottomPercent = 12;
        public static final int LTPercentLayout_lt_layout_paddingLeftPercent = 13;
        /**
         * The overall padding entry at 14 breaks up the side entries the same way the margin entry
         * does at 4. Its neighbours are paddingLeft at 13 and paddingRight at 15.
         */
        public static final int LTPercentLayout_lt_layout_paddingPercent = 14;
        public static final int LTPercentLayout_lt_layout_paddingRightPercent = 15;
        public static final int LTPercentLayout_lt_layout_paddingTopPercent = 16;
        /**
         * textSizePercent is the only entry here that does not name a box edge or size bound. It
         * still follows the alphabetical placement, just before widthPercent.
         */
        public static final int LTPercentLayout_lt_layout_textSizePercent = 17;
        /**
         * The highest position, 18, means the array below must hold exactly 19 elements. If a new
         * attribute is added, any name sorting before "widthPercent" shifts this index up by one.
         * The array element has to move in step with it.
         */
        public static final int LTPercentLayout_lt_layout_widthPercent = 18;
        /**
         * Elements appear in the same order as the position constants above, so each element's
         * index equals its constant. Because Attr values are consecutive in that same order, the
         * array is strictly ascending, from 2130771968 at index 0 to 2130771986 at index 18. This
         * is a final reference to a new array, built once when PercentLayoutAttrs is first
         * initialized. Inserting an attribute means adding the Attr constant, inserting it here at
         * the right sorted place, and renumbering every later position constant.
         */
        public static final int[] LTPercentLayout = {Attr.lt_layout_heightPercent, Attr.lt_layout_marginBottomPercent, Attr.lt_layout_marginEndPercent, Attr.lt_layout_marginLeftPercent, Attr.lt_layout_marginPercent, Attr.lt_layout_marginRightPercent, Attr.lt_layout_marginStartPercent, Attr.lt_layout_marginTopPercent, Attr.lt_layout_maxHeightPercent, Attr.lt_layout_maxWidthPercent, Attr.lt_layout_minHeightPercent, Attr.lt_layout_minWidthPercent, Attr.lt_layout_paddingBottomPercent, Attr.lt_layout_paddingLeftPercent, Attr.lt_layout_paddingPercent, Attr.lt_layout_paddingRightPercent, Attr.lt_layout_paddingTopPercent, Attr.lt_layout_textSizePercent, Attr.lt_layout_widthPercent};
    }

    /**
     * Four entries that run consecutively from 2131034112 to 2131034115 in declaration order. Each
     * value is the block start plus the entry's position.
     */
    public static final class Xml {
        /**
         * Position 0, so its value equals the block start exactly. The other three entries are
         * gdt_file_path at 1, ltsdk_network_security_config at 2 and tt_file_paths at 3.
         */
        public static final int file_paths = 2131034112;
        public static final int gdt_file_path = 2131034113;
        public static final int ltsdk_network_security_config = 2131034114;
        public static final int tt_file_paths = 2131034115;
    }

    /**
     * 81 entries that run consecutively from 2131165184 to 2131165264 in declaration order, with
     * names sorted by character code. Any entry's value is the block start plus its position. For
     * example, lt_orange sits at position 4 and so holds 2131165188. Three names here also appear
     * in Drawable with different values: tt_app_detail_bg, tt_common_download_bg and
     * tt_common_download_btn_bg.
     */
    public static final class Color {
        /**
         * The three unprefixed names come first because "c" sorts before "l" and "t". That gives
         * colorAccent position 0 and the block start value.
         */
        public static final int colorAccent = 2131165184;
        public static final int colorPrimary = 2131165185;
        public static final int colorPrimaryDark = 2131165186;
        /**
         * The lt_ group occupies positions 3 to 11, values 2131165187 to 2131165195. It sits
         * between the unprefixed names and the tt_ group.
         */
        public static final int lt_line = 2131165187;
        public static final int lt_orange = 2131165188;
        public static final int lt_text_black = 2131165189;
        public static final int lt_text_blue = 2131165190;
        public static final int lt_text_blue2 = 2131165191;
        public static final int lt_text_gray = 2131165192;
        public static final int lt_white = 2131165193;
        public static final int lt_white_select = 2131165194;
        public static final int lt_yellow = 2131165195;
        /**
         * The Drawable table holds a field with this same name at 2130837591, in a different
         * block. Code that reads Color.tt_app_detail_bg and Drawable.tt_app_detail_bg gets two
         * unrelated numbers.
         */
        public static final int tt_app_detail_bg = 2131165196;
        public static final int tt_app_detail_line_bg = 2131165197;
        public static final int tt_app_detail_privacy_text_bg = 2131165198;
        public static final int tt_app_detail_stroke_bg = 2131165199;
        public static final int tt_appdownloader_notification_material_background_color = 2131165200;
        public static final int tt_appdownloader_notification_title_color = 2131165201;
        public static final int tt_appdownloader_s1 = 2131165202;
        public static final int tt_appdownloader_s13 = 2131165203;
        public static final int tt_appdownloader_s18 = 2131165204;
        public static final int tt_appdownloader_s4 = 2131165205;
        public static final int tt_appdownloader_s8 = 2131165206;
        /**
         * The Drawable counterparts of this name and the next one hold 2130837611 and 2130837612.
         * That is 2131165207 and 2131165208 here versus those two there.
         */
        public static final int tt_cancle_bg = 2131165207;
        public static final int tt_common_download_bg = 2131165208;
        public static final int tt_common_download_btn_bg = 2131165209;
        public static final int tt_dislike_dialog_background = 2131165210;
        public static final int tt_dislike_transparent = 2131165211;
        public static final int tt_divider = 2131165212;
        public static final int tt_download_app_name = 2131165213;
        public static final int tt_download_bar_background = 2131165214;
        public static final int tt_download_bar_background_new = 2131165215;
        public static final int tt_download_text_background = 2131165216;
        public static final int tt_draw_btn_back = 2131165217;
        public static final int tt_full_interaction_bar_background = 2131165218;
        public static final int tt_full_interaction_dialog_background = 2131165219;
        public static final int tt_full_screen_skip_bg = 2131165220;
        public static final int tt_full_status_bar_color = 2131165221;
        public static final int tt_header_font = 2131165222;
        public static final int tt_heise3 = 2131165223;
        public static final int tt_listview = 2131165224;
        public static final int tt_listview_press = 2131165225;
        public static final int tt_rating_comment = 2131165226;
        public static final int tt_rating_comment_vertical = 2131165227;
        public static final int tt_rating_star = 2131165228;
        public static final int tt_skip_red = 2131165229;
        public static final int tt_ssxinbaise4 = 2131165230;
        public static final int tt_ssxinbaise4_press = 2131165231;
        public static final int tt_ssxinheihui3 = 2131165232;
        public static final int tt_ssxinhongse1 = 2131165233;
        public static final int tt_ssxinmian1 = 2131165234;
        public static final int tt_ssxinmian11 = 2131165235;
        public static final int tt_ssxinmian15 = 2131165236;
        public static final int tt_ssxinmian6 = 2131165237;
        public static final int tt_ssxinmian7 = 2131165238;
        public static final int tt_ssxinmian8 = 2131165239;
        public static final int tt_ssxinxian11 = 2131165240;
        public static final int tt_ssxinxian11_selected = 2131165241;
        public static final int tt_ssxinxian3 = 2131165242;
        public static final int tt_ssxinxian3_press = 2131165243;
        public static final int tt_ssxinzi12 = 2131165244;
        public static final int tt_ssxinzi15 = 2131165245;
        public static final int tt_ssxinzi4 = 2131165246;
        public static final int tt_ssxinzi9 = 2131165247;
        public static final int tt_text_font = 2131165248;
        public static final int tt_titlebar_background_dark = 2131165249;
        public static final int tt_titlebar_background_ffffff = 2131165250;
        public static final int tt_titlebar_background_light = 2131165251;
        public static final int tt_trans_black = 2131165252;
        public static final int tt_trans_half_black = 2131165253;
        public static final int tt_transparent = 2131165254;
        public static final int tt_video_player_text = 2131165255;
        public static final int tt_video_player_text_withoutnight = 2131165256;
        public static final int tt_video_playerbg_color = 2131165257;
        public static final int tt_video_shadow_color = 2131165258;
        /**
         * Referenced by exactly this spelling. It sits at position 75, between
         * tt_video_shadow_color and tt_video_time_color in character-code order.
         */
        public static final int tt_video_shaoow_color_fullscreen = 2131165259;
        public static final int tt_video_time_color = 2131165260;
        public static final int tt_video_traffic_tip_background_color = 2131165261;
        public static final int tt_video_transparent = 2131165262;
        public static final int tt_white = 2131165263;
        /**
         * The last and highest Color value, 2131165264. Its name sorts after every tt_ name
         * because "d" follows "_" in character code. The next block upward belongs to Dimen and
         * starts at 2131230720.
         */
        public static final int ttdownloader_transparent = 2131165264;
    }

    /**
     * 209 entries that run consecutively from 2130837504 to 2130837712 in declaration order. The
     * field with the doc comment above it takes position 107, value 2130837611, so the sequence is
     * unbroken around that comment. Names sort by character code: bg, the gdt_ group, icon, the
     * ltsdk_ group, progressbar, splash_skip_bg, the tt_ group, then the ttdownloader_ group.
     */
    public static final class Drawable {
        /**
         * Position 0, so it holds the block start exactly. It sorts first because "b" precedes
         * every other leading letter in this table.
         */
        public static final int bg = 2130837504;
        /**
         * The gdt_ group fills positions 1 to 28, values 2130837505 to 2130837532, in one unbroken
         * run.
         */
        public static final int gdt_ic_back = 2130837505;
        public static final int gdt_ic_browse = 2130837506;
        public static final int gdt_ic_download = 2130837507;
        public static final int gdt_ic_enter_fullscreen = 2130837508;
        public static final int gdt_ic_exit_fullscreen = 2130837509;
        public static final int gdt_ic_express_back_to_port = 2130837510;
        public static final int gdt_ic_express_close = 2130837511;
        public static final int gdt_ic_express_enter_fullscreen = 2130837512;
        public static final int gdt_ic_express_pause = 2130837513;
        public static final int gdt_ic_express_play = 2130837514;
        public static final int gdt_ic_express_volume_off = 2130837515;
        public static final int gdt_ic_express_volume_on = 2130837516;
        public static final int gdt_ic_gesture_arrow_down = 2130837517;
        public static final int gdt_ic_gesture_arrow_right = 2130837518;
        public static final int gdt_ic_gesture_hand = 2130837519;
        public static final int gdt_ic_native_back = 2130837520;
        public static final int gdt_ic_native_download = 2130837521;
        public static final int gdt_ic_native_volume_off = 2130837522;
        public static final int gdt_ic_native_volume_on = 2130837523;
        public static final int gdt_ic_pause = 2130837524;
        public static final int gdt_ic_play = 2130837525;
        public static final int gdt_ic_progress_thumb_normal = 2130837526;
        public static final int gdt_ic_replay = 2130837527;
        public static final int gdt_ic_seekbar_background = 2130837528;
        public static final int gdt_ic_seekbar_progress = 2130837529;
        public static final int gdt_ic_video_detail_close = 2130837530;
        public static final int gdt_ic_volume_off = 2130837531;
        public static final int gdt_ic_volume_on = 2130837532;
        /**
         * Worked value: bg takes position 0 and the 28 gdt_ entries take 1 to 28, so icon lands at
         * position 29. That gives 2130837504 plus 29, which is 2130837533.
         */
        public static final int icon = 2130837533;
        /**
         * The ltsdk_ group runs from position 30 (2130837534) to position 72 (2130837576). It
         * covers dialog, login, float and phone-code artwork names.
         */
        public static final int ltsdk_account_btn_selector = 2130837534;
        public static final int ltsdk_account_list_bg = 2130837535;
        public static final int ltsdk_aift = 2130837536;
        public static final int ltsdk_alert_bg = 2130837537;
        public static final int ltsdk_alert_left_selector = 2130837538;
        public static final int ltsdk_alert_right_selector = 2130837539;
        public static final int ltsdk_alert_single_selector = 2130837540;
        public static final int ltsdk_amend_pwd = 2130837541;
        public static final int ltsdk_arrow_down = 2130837542;
        public static final int ltsdk_arrow_up = 2130837543;
        public static final int ltsdk_authentication_bg = 2130837544;
        public static final int ltsdk_authentication_input = 2130837545;
        public static final int ltsdk_back2 = 2130837546;
        public static final int ltsdk_binding_phone = 2130837547;
        public static final int ltsdk_clean = 2130837548;
        public static final int ltsdk_close2 = 2130837549;
        public static final int ltsdk_dialog_bg = 2130837550;
        public static final int ltsdk_dot = 2130837551;
        public static final int ltsdk_float_authentication = 2130837552;
        public static final int ltsdk_float_close = 2130837553;
        public static final int ltsdk_float_customer = 2130837554;
        public static final int ltsdk_float_mine = 2130837555;
        public static final int ltsdk_float_more = 2130837556;
        public static final int ltsdk_float_red_packet = 2130837557;
        public static final int ltsdk_get_code_selector = 2130837558;
        public static final int ltsdk_home_page_bg = 2130837559;
        public static final int ltsdk_login_edit_text_bg = 2130837560;
        public static final int ltsdk_login_tips = 2130837561;
        public static final int ltsdk_login_tips_bg = 2130837562;
        public static final int ltsdk_logo = 2130837563;
        public static final int ltsdk_logout = 2130837564;
        public static final int ltsdk_pay_select_bg_selector = 2130837565;
        public static final int ltsdk_phone_code_btn = 2130837566;
        public static final int ltsdk_phone_code_get_code = 2130837567;
        public static final int ltsdk_phone_code_input = 2130837568;
        public static final int ltsdk_progress = 2130837569;
        public static final int ltsdk_question_mark = 2130837570;
        public static final int ltsdk_radius_selector = 2130837571;
        public static final int ltsdk_register_btn_selector = 2130837572;
        public static final int ltsdk_register_success = 2130837573;
        public static final int ltsdk_selector = 2130837574;
        public static final int ltsdk_subscription_copy = 2130837575;
        public static final int ltsdk_update_phone_button_bg = 2130837576;
        /**
         * These two unprefixed names fall between the ltsdk_ and tt_ groups because "p" and "s"
         * sort after "l" and before "t".
         */
        public static final int progressbar = 2130837577;
        public static final int splash_skip_bg = 2130837578;
        public static final int tt_ad_backup_bk = 2130837579;
        public static final int tt_ad_backup_bk2 = 2130837580;
        public static final int tt_ad_cover_btn_begin_bg = 2130837581;
        public static final int tt_ad_cover_btn_draw_begin_bg = 2130837582;
        public static final int tt_ad_download_progress_bar_horizontal = 2130837583;
        /**
         * Id also declares tt_ad_logo, as 2131296403. That value is in the Id block and unrelated
         * to this one.
         */
        public static final int tt_ad_logo = 2130837584;
        public static final int tt_ad_logo_background = 2130837585;
        public static final int tt_ad_logo_reward_full = 2130837586;
        public static final int tt_ad_logo_small = 2130837587;
        public static final int tt_ad_logo_small_rectangle = 2130837588;
        public static final int tt_ad_skip_btn_bg = 2130837589;
        public static final int tt_app_detail_back_btn = 2130837590;
        /**
         * Color also declares tt_app_detail_bg, as 2131165196. Both fields exist side by side, and
         * the value a caller gets depends only on which table it names.
         */
        public static final int tt_app_detail_bg = 2130837591;
        public static final int tt_app_detail_black = 2130837592;
        public static final int tt_app_detail_info = 2130837593;
        public static final int tt_appdownloader_action_bg = 2130837594;
        public static final int tt_appdownloader_action_new_bg = 2130837595;
        public static final int tt_appdownloader_ad_detail_download_progress = 2130837596;
        public static final int tt_appdownloader_detail_download_success_bg = 2130837597;
        public static final int tt_appdownloader_download_progress_bar_horizontal = 2130837598;
        public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2130837599;
        public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2130837600;
        public static final int tt_back_video = 2130837601;
        public static final int tt_backup_btn_1 = 2130837602;
        public static final int tt_backup_btn_2 = 2130837603;
        public static final int tt_browser_download_selector = 2130837604;
        public static final int tt_browser_progress_style = 2130837605;
        public static final int tt_circle_solid_mian = 2130837606;
        public static final int tt_close_move_detail = 2130837607;
        public static final int tt_close_move_details_normal = 2130837608;
        public static final int tt_close_move_details_pressed = 2130837609;
        /**
         * The last entry before the doc comment, at position 106. The commented field that follows
         * continues at 2130837611.
         */
        public static final int tt_comment_tv = 2130837610;
        /**
         * tt_common_download_bg and tt_common_download_btn_bg also exist in Color, with different
         * numbers. Pick the table by what the caller expects.
         */
        public static final int tt_common_download_bg = 2130837611;
        public static final int tt_common_download_btn_bg = 2130837612;
        public static final int tt_custom_dialog_bg = 2130837613;
        public static final int tt_detail_video_btn_bg = 2130837614;
        public static final int tt_dislike_bottom_seletor = 2130837615;
        public static final int tt_dislike_cancle_bg_selector = 2130837616;
        public static final int tt_dislike_dialog_bg = 2130837617;
        public static final int tt_dislike_flowlayout_tv_bg = 2130837618;
        public static final int tt_dislike_icon = 2130837619;
        public static final int tt_dislike_icon2 = 2130837620;
        public static final int tt_dislike_middle_seletor = 2130837621;
        public static final int tt_dislike_son_tag = 2130837622;
        public static final int tt_dislike_top_bg = 2130837623;
        public static final int tt_dislike_top_seletor = 2130837624;
        /**
         * The tt_download_ entries here, positions 121 to 123, are unrelated to the similarly
         * named tt_common_download_ pair. They do not repeat in Color.
         */
        public static final int tt_download_btn_bg = 2130837625;
        public static final int tt_download_corner_bg = 2130837626;
        public static final int tt_download_dialog_btn_bg = 2130837627;
        public static final int tt_draw_back_bg = 2130837628;
        public static final int tt_enlarge_video = 2130837629;
        public static final int tt_forward_video = 2130837630;
        public static final int tt_install_bk = 2130837631;
        public static final int tt_install_btn_bk = 2130837632;
        public static final int tt_leftbackbutton_titlebar_photo_preview = 2130837633;
        public static final int tt_leftbackicon_selector = 2130837634;
        public static final int tt_leftbackicon_selector_for_dark = 2130837635;
        public static final int tt_lefterbackicon_titlebar = 2130837636;
        public static final int tt_lefterbackicon_titlebar_for_dark = 2130837637;
        public static final int tt_lefterbackicon_titlebar_press = 2130837638;
        public static final int tt_lefterbackicon_titlebar_press_for_dark = 2130837639;
        public static final int tt_mute = 2130837640;
        public static final int tt_mute_btn_bg = 2130837641;
        public static final int tt_new_pause_video = 2130837642;
        public static final int tt_new_pause_video_press = 2130837643;
        public static final int tt_new_play_video = 2130837644;
        public static final int tt_normalscreen_loading = 2130837645;
        public static final int tt_open_app_detail_download_btn_bg = 2130837646;
        public static final int tt_open_app_detail_list_item = 2130837647;
        public static final int tt_play_movebar_textpage = 2130837648;
        public static final int tt_playable_btn_bk = 2130837649;
        public static final int tt_playable_l_logo = 2130837650;
        public static final int tt_playable_progress_style = 2130837651;
        public static final int tt_refreshing_video_textpage = 2130837652;
        public static final int tt_refreshing_video_textpage_normal = 2130837653;
        public static final int tt_refreshing_video_textpage_pressed = 2130837654;
        public static final int tt_reward_countdown_bg = 2130837655;
        public static final int tt_reward_dislike_icon = 2130837656;
        public static final int tt_reward_full_new_bar_bg = 2130837657;
        public static final int tt_reward_full_new_bar_btn_bg = 2130837658;
        public static final int tt_reward_full_video_backup_btn_bg = 2130837659;
        public static final int tt_reward_video_download_btn_bg = 2130837660;
        public static final int tt_right_arrow = 2130837661;
        public static final int tt_seek_progress = 2130837662;
        public static final int tt_seek_thumb = 2130837663;
        public static final int tt_seek_thumb_fullscreen = 2130837664;
        public static final int tt_seek_thumb_fullscreen_press = 2130837665;
        public static final int tt_seek_thumb_fullscreen_selector = 2130837666;
        public static final int tt_seek_thumb_normal = 2130837667;
        public static final int tt_seek_thumb_press = 2130837668;
        public static final int tt_shadow_btn_back = 2130837669;
        public static final int tt_shadow_btn_back_withoutnight = 2130837670;
        public static final int tt_shadow_fullscreen_top = 2130837671;
        public static final int tt_shadow_lefterback_titlebar = 2130837672;
        public static final int tt_shadow_lefterback_titlebar_press = 2130837673;
        public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2130837674;
        public static final int tt_shadow_lefterback_titlebar_withoutnight = 2130837675;
        public static final int tt_shrink_fullscreen = 2130837676;
        public static final int tt_shrink_video = 2130837677;
        public static final int tt_skip_text_bg = 2130837678;
        public static final int tt_splash_ad_logo = 2130837679;
        public static final int tt_splash_click_bar_go = 2130837680;
        public static final int tt_splash_click_bar_style = 2130837681;
        public static final int tt_splash_mute = 2130837682;
        public static final int tt_splash_unmute = 2130837683;
        public static final int tt_star_empty_bg = 2130837684;
        public static final int tt_star_full_bg = 2130837685;
        public static final int tt_stop_movebar_textpage = 2130837686;
        public static final int tt_suggestion_logo = 2130837687;
        public static final int tt_titlebar_close_drawable = 2130837688;
        public static final int tt_titlebar_close_for_dark = 2130837689;
        public static final int tt_titlebar_close_press = 2130837690;
        public static final int tt_titlebar_close_press_for_dark = 2130837691;
        public static final int tt_titlebar_close_seletor = 2130837692;
        public static final int tt_titlebar_close_seletor_for_dark = 2130837693;
        /**
         * tt_unmute follows tt_titlebar_ and precedes tt_video_ because "u" sorts between "t" and
         * "v". It is the partner name of tt_mute at 2130837640.
         */
        public static final int tt_unmute = 2130837694;
        public static final int tt_video_black_desc_gradient = 2130837695;
        public static final int tt_video_close_drawable = 2130837696;
        public static final int tt_video_loading_progress_bar = 2130837697;
        public static final int tt_video_progress_drawable = 2130837698;
        public static final int tt_video_traffic_continue_play_bg = 2130837699;
        public static final int tt_white_lefterbackicon_titlebar = 2130837700;
        public static final int tt_white_lefterbackicon_titlebar_press = 2130837701;
        /**
         * The ttdownloader_ group, 11 entries at values 2130837702 to 2130837712, comes after
         * every tt_ entry because "d" sorts after "_".
         */
        public static final int ttdownloader_bg_appinfo_btn = 2130837702;
        public static final int ttdownloader_bg_appinfo_dialog = 2130837703;
        public static final int ttdownloader_bg_button_blue_corner = 2130837704;
        public static final int ttdownloader_bg_kllk_btn1 = 2130837705;
        public static final int ttdownloader_bg_kllk_btn2 = 2130837706;
        public static final int ttdownloader_bg_transparent = 2130837707;
        public static final int ttdownloader_bg_white_corner = 2130837708;
        public static final int ttdownloader_dash_line = 2130837709;
        public static final int ttdownloader_icon_back_arrow = 2130837710;
        public static final int ttdownloader_icon_download = 2130837711;
        /**
         * The last and highest Drawable value, 2130837712, which is position 208. Layout's block
         * starts at 2130903040.
         */
        public static final int ttdownloader_icon_yes = 2130837712;
    }

    /**
     * 380 entries whose names are sorted but whose values are not, unlike most other tables.
     * Values instead cluster by feature: authentication_ fields hold 2131296294 to 2131296298 and
     * login_ fields 2131296306 to 2131296334. The smallest value is tag_ignore at 2131296256 and
     * the largest is dash_line at 2131296635. Looking up a name from a value therefore cannot rely
     * on declaration order or binary search over it. The whole table has to be scanned or mapped.
     */
    public static final class Id {
        /**
         * Worked ordering: account_item_layout is declared after account_item_account by name but
         * holds the lower value. The run is account_list 379, account_item_layout 380,
         * account_item_account 381 and account_item_clean 382.
         */
        public static final int account_item_account = 2131296381;
        public static final int account_item_clean = 2131296382;
        public static final int account_item_layout = 2131296380;
        public static final int account_list = 2131296379;
        public static final int agree_btn = 2131296276;
        /**
         * The authentication_ values run notice 294, input_name 295, input_identity 296, cancel
         * 297, confirm 298. That sequence does not follow the alphabetical order of the five
         * names.
         */
        public static final int authentication_cancel = 2131296297;
        public static final int authentication_confirm = 2131296298;
        public static final int authentication_input_identity = 2131296296;
        public static final int authentication_input_name = 2131296295;
        public static final int authentication_notice = 2131296294;
        /**
         * ban (2131296260) belongs to a low run of unprefixed ids. That run is tag_ignore 256,
         * tag_view_name 257, imageView 258, logo 259, ban 260, loadView 261, loadTips 262,
         * barprogress 263, userId 264, mediaExtra 265 and button 266.
         */
        public static final int ban = 2131296260;
        public static final int barprogress = 2131296263;
        public static final int bc_activity_layout = 2131296284;
        public static final int bc_activity_progressBar = 2131296286;
        public static final int bc_activity_root_layout = 2131296283;
        public static final int bc_activity_webview = 2131296285;
        public static final int btn_ylhd_aift_get = 2131296368;
        /**
         * The button run is not numbered by suffix. button is 266, button6 is 267, then button2 to
         * button5 are 268 to 271. A loop over the suffixes 1 to 6 would not produce ascending
         * values.
         */
        public static final int button = 2131296266;
        public static final int button2 = 2131296268;
        public static final int button3 = 2131296269;
        public static final int button4 = 2131296270;
        public static final int button5 = 2131296271;
        public static final int button6 = 2131296267;
        public static final int cancel_tv = 2131296631;
        /**
         * The change_password_ values are close 299, password_et 301 and password_again_et 303,
         * then btn 304. The gaps are filled by phone_code_input_phone_layout at 300 and
         * phone_code_input_code_layout at 302, so those two phone ids fall inside this group
         * numerically.
         */
        public static final int change_password_btn = 2131296304;
        public static final int change_password_close = 2131296299;
        public static final int change_password_password_again_et = 2131296303;
        public static final int change_password_password_et = 2131296301;
        public static final int confirm_tv = 2131296632;
        /**
         * dash_line holds 2131296635, the largest Id value, despite being declared near the top by
         * name.
         */
        public static final int dash_line = 2131296635;
        public static final int first_content = 2131296275;
        /**
         * The float_home_ values run left_close 384, left_icon 385, mine 386, authentication 387,
         * customer 388, more 389, right_close 390 and right_icon 391. They follow directly after
         * ylhd_float_image at 383.
         */
        public static final int float_home_authentication = 2131296387;
        public static final int float_home_customer = 2131296388;
        public static final int float_home_left_close = 2131296384;
        public static final int float_home_left_icon = 2131296385;
        public static final int float_home_mine = 2131296386;
        public static final int float_home_more = 2131296389;
        public static final int float_home_right_close = 2131296390;
        public static final int float_home_right_icon = 2131296391;
        public static final int imageView = 2131296258;
        public static final int iv_app_icon = 2131296623;
        public static final int iv_detail_back = 2131296616;
        public static final int iv_privacy_back = 2131296621;
        public static final int iv_ylhd_aift_img = 2131296367;
        public static final int line = 2131296617;
        public static final int ll_download = 2131296619;
        public static final int loadTips = 2131296262;
        public static final int loadView = 2131296261;
        /**
         * The login group spans 307 to 334: login_close 307, the phone fields 308 to 314, the
         * account fields 315 to 321, the register fields 322 to 325, then three tab triples from
         * 326 to 334. login_question at 306 and ylhd_loading_indicator at 305 sit just below it.
         */
        public static final int login_account_btn = 2131296321;
        public static final int login_account_et = 2131296316;
        public static final int login_account_et_clean = 2131296317;
        public static final int login_account_layout = 2131296315;
        public static final int login_account_password_et = 2131296319;
        public static final int login_account_password_et_clean = 2131296320;
        public static final int login_account_pull = 2131296318;
        public static final int login_account_tab_layout = 2131296329;
        public static final int login_account_tab_line = 2131296330;
        public static final int login_account_tab_tv = 2131296331;
        public static final int login_close = 2131296307;
        /**
         * login_phone_btn is the last of the phone run at 314. That run starts with
         * login_phone_layout at 308 and continues through login_phone_et 309, et_clean 310,
         * code_et 311, code_et_clean 312 and get_code 313.
         */
        public static final int login_phone_btn = 2131296314;
        public static final int login_phone_code_et = 2131296311;
        public static final int login_phone_code_et_clean = 2131296312;
        public static final int login_phone_et = 2131296309;
        public static final int login_phone_et_clean = 2131296310;
        public static final int login_phone_get_code = 2131296313;
        public static final int login_phone_layout = 2131296308;
        public static final int login_phone_tab_layout = 2131296326;
        public static final int login_phone_tab_line = 2131296327;
        public static final int login_phone_tab_tv = 2131296328;
        public static final int login_question = 2131296306;
        public static final int login_register_btn = 2131296325;
        public static final int login_register_layout = 2131296322;
        public static final int login_register_password_et = 2131296323;
        public static final int login_register_password_et_clean = 2131296324;
        public static final int login_register_tab_layout = 2131296332;
        public static final int login_register_tab_line = 2131296333;
        public static final int login_register_tab_tv = 2131296334;
        public static final int logo = 2131296259;
        public static final int lv_dislike_custom = 2131296282;
        public static final int mediaExtra = 2131296265;
        public static final int message_tv = 2131296630;
        public static final int mine_binding = 2131296337;
        public static final int mine_binding_dot = 2131296338;
        public static final int mine_close = 2131296336;
        public static final int mine_logout = 2131296340;
        public static final int mine_update_pwd = 2131296339;
        public static final int permission_list = 2131296620;
        /**
         * The phone_code_ values from back (341) to btn (350) run consecutively, apart from the
         * two input_ layouts that sit at 300 and 302.
         */
        public static final int phone_code_back = 2131296341;
        public static final int phone_code_btn = 2131296350;
        public static final int phone_code_close = 2131296343;
        public static final int phone_code_code_et = 2131296347;
        public static final int phone_code_get_code = 2131296348;
        public static final int phone_code_input_code_layout = 2131296302;
        public static final int phone_code_input_phone_layout = 2131296300;
        public static final int phone_code_phone_et = 2131296346;
        public static final int phone_code_phone_layout = 2131296344;
        public static final int phone_code_phone_tv = 2131296345;
        public static final int phone_code_text = 2131296349;
        public static final int phone_code_title = 2131296342;
        public static final int privacy_webview = 2131296622;
        public static final int register_success_account = 2131296353;
        public static final int register_success_back = 2131296351;
        public static final int register_success_binding_phone = 2131296356;
        public static final int register_success_close = 2131296352;
        public static final int register_success_enter = 2131296355;
        public static final int register_success_password = 2131296354;
        public static final int report_requite_close = 2131296358;
        public static final int report_requite_list = 2131296359;
        public static final int report_requite_repot_role = 2131296372;
        public static final int report_requite_text = 2131296370;
        public static final int report_requite_title = 2131296357;
        public static final int report_requite_type = 2131296371;
        public static final int sdk_select_pay_item_layout = 2131296373;
        public static final int sdk_web_progressBar = 2131296366;
        public static final int skip_view = 2131296273;
        public static final int skip_view_text = 2131296274;
        public static final int splash_container = 2131296272;
        /**
         * The smallest value in Id, 2131296256, which is exactly the block start.
         */
        public static final int tag_ignore = 2131296256;
        public static final int tag_view_name = 2131296257;
        public static final int title_bar = 2131296615;
        public static final int tt_ad_container = 2131296515;
        public static final int tt_ad_content_layout = 2131296498;
        /**
         * Drawable declares a field with this same name, at 2130837584. The two are unrelated
         * values in different blocks.
         */
        public static final int tt_ad_logo = 2131296403;
        public static final int tt_app_detail_back_tv = 2131296463;
        public static final int tt_app_developer_tv = 2131296465;
        public static final int tt_app_name_tv = 2131296471;
        public static final int tt_app_privacy_back_tv = 2131296476;
        public static final int tt_app_privacy_title = 2131296472;
        public static final int tt_app_privacy_tv = 2131296467;
        public static final int tt_app_privacy_url_tv = 2131296468;
        public static final int tt_app_version_tv = 2131296466;
        public static final int tt_appdownloader_action = 2131296488;
        public static final int tt_appdownloader_desc = 2131296479;
        public static final int tt_appdownloader_download_progress = 2131296486;
        public static final int tt_appdownloader_download_progress_new = 2131296487;
        public static final int tt_appdownloader_download_size = 2131296484;
        public static final int tt_appdownloader_download_status = 2131296485;
        public static final int tt_appdownloader_download_success = 2131296480;
        public static final int tt_appdownloader_download_success_size = 2131296481;
        public static final int tt_appdownloader_download_success_status = 2131296482;
        public static final int tt_appdownloader_download_text = 2131296483;
        public static final int tt_appdownloader_icon = 2131296478;
        public static final int tt_appdownloader_root = 2131296477;
        public static final int tt_backup_draw_bg = 2131296501;
        public static final int tt_battery_time_layout = 2131296599;
        public static final int tt_browser_download_btn = 2131296517;
        public static final int tt_browser_download_btn_stub = 2131296436;
        public static final int tt_browser_progress = 2131296437;
        public static final int tt_browser_titlebar_dark_view_stub = 2131296434;
        public static final int tt_browser_titlebar_view_stub = 2131296433;
        public static final int tt_browser_webview = 2131296435;
        public static final int tt_browser_webview_loading = 2131296425;
        public static final int tt_bu_close = 2131296496;
        public static final int tt_bu_desc = 2131296497;
        public static final int tt_bu_dislike = 2131296516;
        public static final int tt_bu_download = 2131296495;
        public static final int tt_bu_icon = 2131296491;
        public static final int tt_bu_img = 2131296499;
        public static final int tt_bu_img_1 = 2131296505;
        public static final int tt_bu_img_2 = 2131296506;
        public static final int tt_bu_img_3 = 2131296507;
        public static final int tt_bu_img_container = 2131296503;
        public static final int tt_bu_img_content = 2131296508;
        public static final int tt_bu_name = 2131296500;
        public static final int tt_bu_score = 2131296493;
        public static final int tt_bu_score_bar = 2131296494;
        public static final int tt_bu_title = 2131296492;
        public static final int tt_bu_video_container = 2131296502;
        public static final int tt_bu_video_container_inner = 2131296509;
        public static final int tt_bu_video_icon = 2131296510;
        public static final int tt_bu_video_name1 = 2131296511;
        public static final int tt_bu_video_name2 = 2131296512;
        public static final int tt_bu_video_score = 2131296513;
        public static final int tt_bu_video_score_bar = 2131296514;
        public static final int tt_click_lower_non_content_layout = 2131296423;
        public static final int tt_click_upper_non_content_layout = 2131296422;
        public static final int tt_column_line = 2131296536;
        public static final int tt_comment_backup = 2131296418;
        public static final int tt_comment_close = 2131296541;
        public static final int tt_comment_commit = 2131296542;
        public static final int tt_comment_content = 2131296543;
        public static final int tt_comment_number = 2131296544;
        public static final int tt_comment_vertical = 2131296398;
        /**
         * Layout also declares tt_dislike_comment_layout, as 2130903116. A caller wanting the
         * layout and one wanting the view id must name different tables.
         */
        public static final int tt_dislike_comment_layout = 2131296540;
        public static final int tt_dislike_layout = 2131296545;
        public static final int tt_dislike_line1 = 2131296549;
        public static final int tt_download_app_btn = 2131296470;
        public static final int tt_download_app_detail = 2131296528;
        public static final int tt_download_app_developer = 2131296527;
        public static final int tt_download_app_privacy = 2131296529;
        public static final int tt_download_app_version = 2131296526;
        public static final int tt_download_btn = 2131296530;
        public static final int tt_download_cancel = 2131296531;
        public static final int tt_download_icon = 2131296524;
        public static final int tt_download_layout = 2131296523;
        public static final int tt_download_title = 2131296525;
        public static final int tt_edit_suggestion = 2131296550;
        public static final int tt_filer_words_lv = 2131296548;
        public static final int tt_full_ad_app_name = 2131296409;
        public static final int tt_full_ad_appname = 2131296396;
        public static final int tt_full_ad_desc = 2131296559;
        public static final int tt_full_ad_download = 2131296400;
        public static final int tt_full_ad_icon = 2131296395;
        public static final int tt_full_comment = 2131296411;
        public static final int tt_full_desc = 2131296399;
        public static final int tt_full_image_full_bar = 2131296394;
        public static final int tt_full_image_layout = 2131296413;
        public static final int tt_full_image_reward_bar = 2131296405;
        public static final int tt_full_img = 2131296558;
        public static final int tt_full_rb_score = 2131296410;
        public static final int tt_full_root = 2131296392;
        public static final int tt_full_splash_bar_layout = 2131296574;
        public static final int tt_image = 2131296533;
        public static final int tt_image_full_bar = 2131296412;
        public static final int tt_image_group_layout = 2131296504;
        public static final int tt_insert_ad_img = 2131296552;
        public static final int tt_insert_ad_logo = 2131296489;
        public static final int tt_insert_ad_text = 2131296490;
        public static final int tt_insert_dislike_icon_img = 2131296553;
        public static final int tt_insert_express_ad_fl = 2131296551;
        public static final int tt_install_btn_no = 2131296556;
        public static final int tt_install_btn_yes = 2131296557;
        public static final int tt_install_content = 2131296555;
        public static final int tt_install_title = 2131296554;
        public static final int tt_item_desc_tv = 2131296475;
        public static final int tt_item_select_img = 2131296474;
        public static final int tt_item_title_tv = 2131296473;
        public static final int tt_item_tv = 2131296538;
        public static final int tt_item_tv_son = 2131296539;
        public static final int tt_lite_web_back = 2131296426;
        public static final int tt_lite_web_title = 2131296427;
        public static final int tt_lite_web_view = 2131296428;
        public static final int tt_message = 2131296534;
        public static final int tt_middle_page_layout = 2131296429;
        public static final int tt_native_video_container = 2131296449;
        public static final int tt_native_video_frame = 2131296561;
        public static final int tt_native_video_img_cover = 2131296563;
        public static final int tt_native_video_img_cover_viewStub = 2131296562;
        public static final int tt_native_video_img_id = 2131296564;
        public static final int tt_native_video_layout = 2131296560;
        public static final int tt_native_video_play = 2131296565;
        public static final int tt_native_video_titlebar = 2131296443;
        public static final int tt_negtive = 2131296535;
        public static final int tt_open_app_detail_layout = 2131296464;
        public static final int tt_personalization_layout = 2131296546;
        public static final int tt_personalization_name = 2131296547;
        public static final int tt_playable_ad_close = 2131296442;
        public static final int tt_playable_ad_close_layout = 2131296441;
        public static final int tt_playable_ad_dislike = 2131296440;
        public static final int tt_playable_ad_mute = 2131296439;
        public static final int tt_playable_loading = 2131296438;
        public static final int tt_playable_pb_view = 2131296566;
        public static final int tt_playable_play = 2131296568;
        public static final int tt_playable_progress_tip = 2131296567;
        public static final int tt_positive = 2131296537;
        public static final int tt_privacy_layout = 2131296461;
        public static final int tt_privacy_list = 2131296469;
        public static final int tt_privacy_webview = 2131296462;
        public static final int tt_ratio_image_view = 2131296393;
        public static final int tt_rb_score = 2131296397;
        public static final int tt_rb_score_backup = 2131296417;
        public static final int tt_reward_ad_appname = 2131296407;
        public static final int tt_reward_ad_appname_backup = 2131296416;
        public static final int tt_reward_ad_download = 2131296408;
        public static final int tt_reward_ad_download_backup = 2131296431;
        public static final int tt_reward_ad_download_layout = 2131296432;
        public static final int tt_reward_ad_icon = 2131296406;
        public static final int tt_reward_ad_icon_backup = 2131296415;
        public static final int tt_reward_browser_webview = 2131296424;
        public static final int tt_reward_full_endcard_backup = 2131296430;
        public static final int tt_reward_playable_loading = 2131296420;
        public static final int tt_reward_root = 2131296404;
        public static final int tt_rl_download = 2131296451;
        public static final int tt_root_view = 2131296586;
        public static final int tt_scroll_view = 2131296448;
        public static final int tt_splash_ad_gif = 2131296571;
        public static final int tt_splash_bar_text = 2131296575;
        public static final int tt_splash_express_container = 2131296569;
        public static final int tt_splash_skip_btn = 2131296573;
        public static final int tt_splash_video_ad_mute = 2131296572;
        public static final int tt_splash_video_container = 2131296570;
        public static final int tt_title = 2131296532;
        public static final int tt_titlebar_app_detail = 2131296521;
        public static final int tt_titlebar_app_name = 2131296520;
        public static final int tt_titlebar_app_privacy = 2131296522;
        public static final int tt_titlebar_back = 2131296444;
        public static final int tt_titlebar_close = 2131296445;
        public static final int tt_titlebar_detail_layout = 2131296518;
        public static final int tt_titlebar_developer = 2131296519;
        public static final int tt_titlebar_dislike = 2131296447;
        public static final int tt_titlebar_title = 2131296446;
        public static final int tt_top_countdown = 2131296576;
        public static final int tt_top_dislike = 2131296579;
        public static final int tt_top_layout_proxy = 2131296421;
        public static final int tt_top_mute = 2131296577;
        public static final int tt_top_skip = 2131296578;
        public static final int tt_video_ad_bottom_layout = 2131296602;
        public static final int tt_video_ad_button = 2131296455;
        public static final int tt_video_ad_button_draw = 2131296584;
        /**
         * The close id (402) sits one above its own container, tt_video_ad_close_layout at 401. So
         * the container holds the lower number even though its name sorts later.
         */
        public static final int tt_video_ad_close = 2131296402;
        public static final int tt_video_ad_close_layout = 2131296401;
        public static final int tt_video_ad_cover = 2131296607;
        public static final int tt_video_ad_cover_center_layout = 2131296582;
        public static final int tt_video_ad_cover_center_layout_draw = 2131296583;
        public static final int tt_video_ad_covers = 2131296580;
        public static final int tt_video_ad_finish_cover_image = 2131296581;
        public static final int tt_video_ad_full_screen = 2131296606;
        public static final int tt_video_ad_logo_image = 2131296452;
        public static final int tt_video_ad_name = 2131296454;
        public static final int tt_video_ad_replay = 2131296585;
        public static final int tt_video_app_detail = 2131296459;
        public static final int tt_video_app_detail_layout = 2131296456;
        public static final int tt_video_app_name = 2131296458;
        public static final int tt_video_app_privacy = 2131296460;
        public static final int tt_video_back = 2131296608;
        public static final int tt_video_btn_ad_image_tv = 2131296453;
        public static final int tt_video_close = 2131296594;
        public static final int tt_video_current_time = 2131296600;
        public static final int tt_video_developer = 2131296457;
        public static final int tt_video_draw_layout_viewStub = 2131296609;
        public static final int tt_video_fullscreen_back = 2131296597;
        public static final int tt_video_loading_cover_image = 2131296588;
        public static final int tt_video_loading_progress = 2131296589;
        public static final int tt_video_loading_retry = 2131296590;
        public static final int tt_video_loading_retry_layout = 2131296587;
        public static final int tt_video_play = 2131296593;
        public static final int tt_video_progress = 2131296601;
        public static final int tt_video_retry = 2131296591;
        public static final int tt_video_retry_des = 2131296592;
        public static final int tt_video_reward_bar = 2131296414;
        public static final int tt_video_reward_container = 2131296419;
        public static final int tt_video_seekbar = 2131296604;
        public static final int tt_video_time_left_time = 2131296605;
        public static final int tt_video_time_play = 2131296603;
        public static final int tt_video_title = 2131296595;
        public static final int tt_video_top_layout = 2131296596;
        public static final int tt_video_top_title = 2131296598;
        public static final int tt_video_traffic_continue_play_btn = 2131296613;
        public static final int tt_video_traffic_continue_play_tv = 2131296614;
        public static final int tt_video_traffic_tip_layout = 2131296611;
        public static final int tt_video_traffic_tip_layout_viewStub = 2131296610;
        public static final int tt_video_traffic_tip_tv = 2131296612;
        public static final int tv_app_detail = 2131296627;
        public static final int tv_app_developer = 2131296626;
        public static final int tv_app_name = 2131296624;
        public static final int tv_app_privacy = 2131296628;
        public static final int tv_app_version = 2131296625;
        public static final int tv_empty = 2131296618;
        public static final int tv_give_up = 2131296629;
        public static final int tv_permission_description = 2131296634;
        public static final int tv_permission_title = 2131296633;
        public static final int tv_personalize_prompt = 2131296280;
        public static final int tv_personalize_prompt_line = 2131296281;
        public static final int tv_ylhd_aift_name = 2131296369;
        public static final int tv_ylhd_title = 2131296364;
        public static final int update_btn = 2131296278;
        public static final int update_indicator = 2131296279;
        public static final int update_progressbar = 2131296277;
        public static final int userId = 2131296264;
        public static final int web_frame = 2131296450;
        public static final int wv_ylhd_webview = 2131296365;
        public static final int ylhd_alert_cancel = 2131296292;
        public static final int ylhd_alert_confirm = 2131296293;
        public static final int ylhd_alert_content = 2131296288;
        public static final int ylhd_alert_double_btn_layout = 2131296291;
        public static final int ylhd_alert_single = 2131296290;
        public static final int ylhd_alert_single_btn_layout = 2131296289;
        public static final int ylhd_alert_title = 2131296287;
        public static final int ylhd_float_image = 2131296383;
        public static final int ylhd_loading_indicator = 2131296305;
        public static final int ylhd_login_tips_user = 2131296335;
        public static final int ylhd_select_pay_close = 2131296362;
        public static final int ylhd_select_pay_item_currency = 2131296377;
        public static final int ylhd_select_pay_item_image = 2131296375;
        public static final int ylhd_select_pay_item_layout = 2131296374;
        public static final int ylhd_select_pay_item_name = 2131296376;
        public static final int ylhd_select_pay_list = 2131296361;
        public static final int ylhd_select_pay_money_tv = 2131296360;
        public static final int ylhd_toast_text = 2131296378;
        /**
         * Last by name but not by value. It holds 2131296363, which is below many earlier
         * declarations such as tt_ad_container at 2131296515.
         */
        public static final int ylhd_webview_back = 2131296363;
    }

    /**
     * A single entry at its block start, 2131361792.
     */
    public static final class Integers {
        /**
         * The field holds this table's identifier for the entry, not a progress maximum. Treating
         * it as a bound would use 2131361792 as the limit.
         */
        public static final int tt_video_progress_max = 2131361792;
    }

    /**
     * 108 entries that run consecutively from 2130903040 to 2130903147 in declaration order, with
     * names sorted by character code. Each value is the block start plus position.
     */
    public static final class Layout {
        /**
         * Position 0, so it holds the block start exactly.
         */
        public static final int activity_main = 2130903040;
        public static final int activity_splash = 2130903041;
        public static final int dialog_first = 2130903042;
        public static final int dialog_update = 2130903043;
        public static final int dlg_dislike_custom = 2130903044;
        public static final int ltsdk_dialog_activity = 2130903045;
        public static final int ltsdk_dialog_alert = 2130903046;
        public static final int ltsdk_dialog_authentication = 2130903047;
        public static final int ltsdk_dialog_change_password = 2130903048;
        public static final int ltsdk_dialog_loading = 2130903049;
        public static final int ltsdk_dialog_login = 2130903050;
        public static final int ltsdk_dialog_login_tips = 2130903051;
        public static final int ltsdk_dialog_mine = 2130903052;
        public static final int ltsdk_dialog_phone_code = 2130903053;
        public static final int ltsdk_dialog_register_success = 2130903054;
        public static final int ltsdk_dialog_report_requite = 2130903055;
        public static final int ltsdk_dialog_select_pay = 2130903056;
        public static final int ltsdk_dialog_webview = 2130903057;
        public static final int ltsdk_item_aift_bag = 2130903058;
        public static final int ltsdk_item_report_requite = 2130903059;
        public static final int ltsdk_item_select_pay = 2130903060;
        public static final int ltsdk_toast = 2130903061;
        public static final int ltsdk_window_account_list = 2130903062;
        public static final int ltsdk_window_account_list_item = 2130903063;
        public static final int ltsdk_window_float = 2130903064;
        public static final int ltsdk_window_float_home = 2130903065;
        /**
         * The full_image names show the character-code sort. "mode_" precedes "model" because "_"
         * sorts before "l". "model_173" precedes "model_33", and "model_33" precedes "model_3_178"
         * because "3" sorts before "_". Each h entry takes the value just below its v partner, for
         * example 2130903066 and 2130903067 here.
         */
        public static final int tt_activity_full_image_mode_3_h = 2130903066;
        public static final int tt_activity_full_image_mode_3_v = 2130903067;
        public static final int tt_activity_full_image_model_173_h = 2130903068;
        public static final int tt_activity_full_image_model_173_v = 2130903069;
        public static final int tt_activity_full_image_model_33_h = 2130903070;
        public static final int tt_activity_full_image_model_33_v = 2130903071;
        public static final int tt_activity_full_image_model_3_178_h = 2130903072;
        public static final int tt_activity_full_image_model_3_178_v = 2130903073;
        public static final int tt_activity_full_image_model_3_191_h = 2130903074;
        public static final int tt_activity_full_image_model_3_191_v = 2130903075;
        public static final int tt_activity_full_video_default_style = 2130903076;
        public static final int tt_activity_full_video_new_bar_style = 2130903077;
        public static final int tt_activity_full_video_no_bar_style = 2130903078;
        public static final int tt_activity_lite_web_layout = 2130903079;
        public static final int tt_activity_middle_page = 2130903080;
        public static final int tt_activity_reward_and_full_endcard = 2130903081;
        public static final int tt_activity_reward_and_full_video_bar = 2130903082;
        public static final int tt_activity_reward_and_full_video_new_bar = 2130903083;
        public static final int tt_activity_ttlandingpage = 2130903084;
        public static final int tt_activity_ttlandingpage_playable = 2130903085;
        public static final int tt_activity_video_scroll_landingpage = 2130903086;
        public static final int tt_activity_videolandingpage = 2130903087;
        public static final int tt_app_detail_dialog = 2130903088;
        public static final int tt_app_detail_full_dialog = 2130903089;
        public static final int tt_app_detail_full_dialog_list_head = 2130903090;
        public static final int tt_app_detail_listview_item = 2130903091;
        public static final int tt_app_privacy_dialog = 2130903092;
        public static final int tt_appdownloader_notification_layout = 2130903093;
        /**
         * The tt_backup_ entries run from 2130903094 to 2130903109. They start with tt_backup_ad
         * and its numbered variants, then banner, draw, feed, full_reward and insert layouts.
         */
        public static final int tt_backup_ad = 2130903094;
        public static final int tt_backup_ad1 = 2130903095;
        public static final int tt_backup_ad2 = 2130903096;
        public static final int tt_backup_banner_layout1 = 2130903097;
        public static final int tt_backup_banner_layout2 = 2130903098;
        public static final int tt_backup_banner_layout3 = 2130903099;
        public static final int tt_backup_draw = 2130903100;
        public static final int tt_backup_feed_horizontal = 2130903101;
        public static final int tt_backup_feed_img_group = 2130903102;
        public static final int tt_backup_feed_img_small = 2130903103;
        public static final int tt_backup_feed_vertical = 2130903104;
        public static final int tt_backup_feed_video = 2130903105;
        public static final int tt_backup_full_reward = 2130903106;
        public static final int tt_backup_insert_layout1 = 2130903107;
        public static final int tt_backup_insert_layout2 = 2130903108;
        public static final int tt_backup_insert_layout3 = 2130903109;
        public static final int tt_browser_download_layout = 2130903110;
        public static final int tt_browser_titlebar = 2130903111;
        public static final int tt_browser_titlebar_for_dark = 2130903112;
        public static final int tt_common_download_dialog = 2130903113;
        public static final int tt_custom_dailog_layout = 2130903114;
        public static final int tt_dialog_listview_item = 2130903115;
        public static final int tt_dislike_comment_layout = 2130903116;
        public static final int tt_dislike_dialog_layout = 2130903117;
        public static final int tt_insert_ad_layout = 2130903118;
        public static final int tt_install_dialog_layout = 2130903119;
        /**
         * The interaction styles hold 2130903120 to 2130903128. "16_9" sorts ahead of "1_1"
         * because "6" precedes "_". So 16_9_h and 16_9_v take the lowest two values, and 9_16_v
         * takes the highest.
         */
        public static final int tt_interaction_style_16_9_h = 2130903120;
        public static final int tt_interaction_style_16_9_v = 2130903121;
        public static final int tt_interaction_style_1_1 = 2130903122;
        public static final int tt_interaction_style_2_3 = 2130903123;
        public static final int tt_interaction_style_2_3_h = 2130903124;
        public static final int tt_interaction_style_3_2 = 2130903125;
        public static final int tt_interaction_style_3_2_h = 2130903126;
        public static final int tt_interaction_style_9_16_h = 2130903127;
        public static final int tt_interaction_style_9_16_v = 2130903128;
        public static final int tt_native_video_ad_view = 2130903129;
        public static final int tt_native_video_img_cover_layout = 2130903130;
        public static final int tt_playable_loading_layout = 2130903131;
        public static final int tt_playable_view_layout = 2130903132;
        public static final int tt_splash_view = 2130903133;
        public static final int tt_top_full_1 = 2130903134;
        public static final int tt_top_reward_1 = 2130903135;
        public static final int tt_top_reward_dislike_2 = 2130903136;
        public static final int tt_video_ad_cover_layout = 2130903137;
        public static final int tt_video_detail_layout = 2130903138;
        public static final int tt_video_draw_btn_layout = 2130903139;
        public static final int tt_video_play_layout_for_live = 2130903140;
        public static final int tt_video_traffic_tip = 2130903141;
        public static final int tt_video_traffic_tips_layout = 2130903142;
        /**
         * The ttdownloader_ entries occupy the top five positions, 2130903143 to 2130903147. Their
         * names sort after every tt_ name.
         */
        public static final int ttdownloader_activity_app_detail_info = 2130903143;
        public static final int ttdownloader_activity_app_privacy_policy = 2130903144;
        public static final int ttdownloader_dialog_appinfo = 2130903145;
        public static final int ttdownloader_dialog_select_operation = 2130903146;
        /**
         * The last and highest Layout value, 2130903147. Anim's block starts at 2130968576.
         */
        public static final int ttdownloader_item_permission = 2130903147;
    }

    /**
     * 108 entries that run consecutively from 2131427328 to 2131427435 in declaration order, with
     * names sorted by character code. Each value is the block start plus position.
     */
    public static final class Strings {
        /**
         * Position 0. The next entry, click_to_skip, is position 1, and every tt_ name follows.
         */
        public static final int app_name = 2131427328;
        public static final int click_to_skip = 2131427329;
        /**
         * Sorts ahead of tt_ad because "0" precedes "a". That puts it at position 2, value
         * 2131427330.
         */
        public static final int tt_00_00 = 2131427330;
        public static final int tt_ad = 2131427331;
        public static final int tt_ad_logo_txt = 2131427332;
        public static final int tt_app_name = 2131427333;
        public static final int tt_app_privacy_dialog_title = 2131427334;
        /**
         * The tt_appdownloader_ strings fill positions 7 to 55, values 2131427335 to 2131427383,
         * as one contiguous run.
         */
        public static final int tt_appdownloader_button_cancel_download = 2131427335;
        public static final int tt_appdownloader_button_queue_for_wifi = 2131427336;
        public static final int tt_appdownloader_button_start_now = 2131427337;
        public static final int tt_appdownloader_download_percent = 2131427338;
        public static final int tt_appdownloader_download_remaining = 2131427339;
        public static final int tt_appdownloader_download_unknown_title = 2131427340;
        public static final int tt_appdownloader_duration_hours = 2131427341;
        public static final int tt_appdownloader_duration_minutes = 2131427342;
        public static final int tt_appdownloader_duration_seconds = 2131427343;
        public static final int tt_appdownloader_jump_unknown_source = 2131427344;
        public static final int tt_appdownloader_label_cancel = 2131427345;
        public static final int tt_appdownloader_label_cancel_directly = 2131427346;
        public static final int tt_appdownloader_label_ok = 2131427347;
        public static final int tt_appdownloader_label_reserve_wifi = 2131427348;
        public static final int tt_appdownloader_notification_download = 2131427349;
        public static final int tt_appdownloader_notification_download_complete_open = 2131427350;
        public static final int tt_appdownloader_notification_download_complete_with_install = 2131427351;
        public static final int tt_appdownloader_notification_download_complete_without_install = 2131427352;
        public static final int tt_appdownloader_notification_download_continue = 2131427353;
        public static final int tt_appdownloader_notification_download_delete = 2131427354;
        public static final int tt_appdownloader_notification_download_failed = 2131427355;
        public static final int tt_appdownloader_notification_download_install = 2131427356;
        public static final int tt_appdownloader_notification_download_open = 2131427357;
        public static final int tt_appdownloader_notification_download_pause = 2131427358;
        public static final int tt_appdownloader_notification_download_restart = 2131427359;
        public static final int tt_appdownloader_notification_download_resume = 2131427360;
        public static final int tt_appdownloader_notification_download_space_failed = 2131427361;
        public static final int tt_appdownloader_notification_download_waiting_net = 2131427362;
        public static final int tt_appdownloader_notification_download_waiting_wifi = 2131427363;
        public static final int tt_appdownloader_notification_downloading = 2131427364;
        public static final int tt_appdownloader_notification_install_finished_open = 2131427365;
        public static final int tt_appdownloader_notification_insufficient_space_error = 2131427366;
        public static final int tt_appdownloader_notification_need_wifi_for_size = 2131427367;
        public static final int tt_appdownloader_notification_no_internet_error = 2131427368;
        public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131427369;
        public static final int tt_appdownloader_notification_paused_in_background = 2131427370;
        public static final int tt_appdownloader_notification_pausing = 2131427371;
        public static final int tt_appdownloader_notification_prepare = 2131427372;
        public static final int tt_appdownloader_notification_request_btn_no = 2131427373;
        public static final int tt_appdownloader_notification_request_btn_yes = 2131427374;
        public static final int tt_appdownloader_notification_request_message = 2131427375;
        public static final int tt_appdownloader_notification_request_title = 2131427376;
        public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131427377;
        public static final int tt_appdownloader_resume_in_wifi = 2131427378;
        public static final int tt_appdownloader_tip = 2131427379;
        public static final int tt_appdownloader_wifi_recommended_body = 2131427380;
        public static final int tt_appdownloader_wifi_recommended_title = 2131427381;
        public static final int tt_appdownloader_wifi_required_body = 2131427382;
        public static final int tt_appdownloader_wifi_required_title = 2131427383;
        public static final int tt_auto_play_cancel_text = 2131427384;
        public static final int tt_cancel = 2131427385;
        public static final int tt_comment_num = 2131427386;
        public static final int tt_comment_num_backup = 2131427387;
        public static final int tt_comment_score = 2131427388;
        public static final int tt_common_download_app_detail = 2131427389;
        public static final int tt_common_download_app_privacy = 2131427390;
        public static final int tt_common_download_cancel = 2131427391;
        public static final int tt_confirm_download = 2131427392;
        public static final int tt_confirm_download_have_app_name = 2131427393;
        public static final int tt_dislike_comment_hint = 2131427394;
        public static final int tt_dislike_feedback_repeat = 2131427395;
        public static final int tt_dislike_feedback_success = 2131427396;
        public static final int tt_dislike_header_tv_back = 2131427397;
        public static final int tt_dislike_header_tv_title = 2131427398;
        public static final int tt_dislike_other_suggest = 2131427399;
        public static final int tt_dislike_other_suggest_out = 2131427400;
        public static final int tt_dislike_submit = 2131427401;
        public static final int tt_full_screen_skip_tx = 2131427402;
        public static final int tt_image_download_apk = 2131427403;
        public static final int tt_label_cancel = 2131427404;
        public static final int tt_label_ok = 2131427405;
        public static final int tt_no_network = 2131427406;
        public static final int tt_open_app_detail_developer = 2131427407;
        public static final int tt_open_app_detail_privacy = 2131427408;
        public static final int tt_open_app_detail_privacy_list = 2131427409;
        public static final int tt_open_app_name = 2131427410;
        public static final int tt_open_app_version = 2131427411;
        public static final int tt_open_landing_page_app_name = 2131427412;
        public static final int tt_permission_denied = 2131427413;
        public static final int tt_playable_btn_play = 2131427414;
        public static final int tt_request_permission_descript_external_storage = 2131427415;
        public static final int tt_request_permission_descript_location = 2131427416;
        public static final int tt_request_permission_descript_read_phone_state = 2131427417;
        public static final int tt_reward_feedback = 2131427418;
        public static final int tt_reward_screen_skip_tx = 2131427419;
        public static final int tt_splash_click_bar_text = 2131427420;
        public static final int tt_splash_skip_tv_text = 2131427421;
        public static final int tt_tip = 2131427422;
        public static final int tt_unlike = 2131427423;
        /**
         * These three names share a prefix and sort shortest first: bytesize 2131427424,
         * bytesize_M 2131427425, bytesize_MB 2131427426.
         */
        public static final int tt_video_bytesize = 2131427424;
        public static final int tt_video_bytesize_M = 2131427425;
        public static final int tt_video_bytesize_MB = 2131427426;
        public static final int tt_video_continue_play = 2131427427;
        public static final int tt_video_dial_phone = 2131427428;
        public static final int tt_video_dial_replay = 2131427429;
        public static final int tt_video_download_apk = 2131427430;
        public static final int tt_video_mobile_go_detail = 2131427431;
        public static final int tt_video_retry_des_txt = 2131427432;
        public static final int tt_video_without_wifi_tips = 2131427433;
        public static final int tt_web_title_default = 2131427434;
        /**
         * The last and highest value in Strings and the top of every block here, 2131427435.
         */
        public static final int tt_will_play = 2131427435;
    }

    /**
     * 41 entries covering the values 2131099648 to 2131099688. Names sort with capitalised names
     * first, since uppercase letters precede lowercase in character code. Values ascend in
     * declaration order except for the two notification styles, which hold the two lowest numbers
     * in the block. Lookup by value therefore cannot assume declaration order.
     */
    public static final class Style {
        /**
         * Declared first but holds 2131099650, two above the block start. Positions 0 and 1 of the
         * value range belong to the notification styles further down.
         */
        public static final int AlertDialog = 2131099650;
        public static final int AppTheme = 2131099651;
        public static final int DialogAnimationRight = 2131099652;
        public static final int DialogAnimationUp = 2131099653;
        public static final int DialogFullScreen = 2131099654;
        public static final int EditTextStyle = 2131099655;
        /**
         * The TTDownload and TTDownloadOld themes are consecutive at 2131099656 and 2131099657.
         * The shorter name sorts first.
         */
        public static final int Theme_Dialog_TTDownload = 2131099656;
        public static final int Theme_Dialog_TTDownloadOld = 2131099657;
        public static final int lt_bottom_anim_style = 2131099658;
        public static final int lt_dialog_activity_style = 2131099659;
        public static final int lt_dialog_style = 2131099660;
        public static final int lt_input_text_style = 2131099661;
        public static final int lt_left_anim_style = 2131099662;
        public static final int lt_login_btn_text_style = 2131099663;
        public static final int lt_login_layout_style = 2131099664;
        public static final int lt_login_line_style = 2131099665;
        public static final int lt_login_text_style = 2131099666;
        public static final int lt_parent = 2131099667;
        public static final int lt_permission_style = 2131099668;
        public static final int lt_right_anim_style = 2131099669;
        public static final int lt_text_style = 2131099670;
        public static final int permission_activity_style = 2131099671;
        public static final int quick_option_dialog = 2131099672;
        public static final int tt_Widget_ProgressBar_Horizontal = 2131099673;
        /**
         * Value 2131099674. The next entry by value is tt_appdownloader_style_progress_bar at
         * 2131099675, with the two entries declared between them skipped.
         */
        public static final int tt_appdownloader_style_detail_download_progress_bar = 2131099674;
        /**
         * Holds the block start, 2131099648, although it is declared 26th. The entry after it
         * holds 2131099649, and these two are the only out-of-order values in Style.
         */
        public static final int tt_appdownloader_style_notification_text = 2131099648;
        public static final int tt_appdownloader_style_notification_title = 2131099649;
        /**
         * Resumes the ascending sequence at 2131099675, one above
         * tt_appdownloader_style_detail_download_progress_bar.
         */
        public static final int tt_appdownloader_style_progress_bar = 2131099675;
        public static final int tt_appdownloader_style_progress_bar_new = 2131099676;
        public static final int tt_back_view = 2131099677;
        public static final int tt_custom_dialog = 2131099678;
        public static final int tt_dialog_full = 2131099679;
        public static final int tt_dislikeDialog = 2131099680;
        public static final int tt_dislikeDialogAnimation = 2131099681;
        public static final int tt_dislikeDialog_new = 2131099682;
        public static final int tt_full_screen = 2131099683;
        public static final int tt_full_screen_interaction = 2131099684;
        public static final int tt_ss_popup_toast_anim = 2131099685;
        public static final int tt_wg_insert_dialog = 2131099686;
        public static final int tt_widget_gifView = 2131099687;
        /**
         * The last and highest Style value, 2131099688. Color's block starts at 2131165184.
         */
        public static final int ttdownloader_translucent_dialog = 2131099688;
    }

    /**
     * 19 entries that run consecutively from 2130771968 to 2130771986 in the same order as the
     * PercentLayoutAttrs positions. This is the lowest block in the file. Adding or reordering an
     * entry here without updating PercentLayoutAttrs would break the rule that each array element
     * matches its position constant.
     */
    public static final class Attr {
        /**
         * Holds the block start and appears at index 0 of PercentLayoutAttrs.LTPercentLayout.
         */
        public static final int lt_layout_heightPercent = 2130771968;
        public static final int lt_layout_marginBottomPercent = 2130771969;
        public static final int lt_layout_marginEndPercent = 2130771970;
        public static final int lt_layout_marginLeftPercent = 2130771971;
        public static final int lt_layout_marginPercent = 2130771972;
        public static final int lt_layout_marginRightPercent = 2130771973;
        public static final int lt_layout_marginStartPercent = 2130771974;
        public static final int lt_layout_marginTopPercent = 2130771975;
        public static final int lt_layout_maxHeightPercent = 2130771976;
        public static final int lt_layout_maxWidthPercent = 2130771977;
        public static final int lt_layout_minHeightPercent = 2130771978;
        public static final int lt_layout_minWidthPercent = 2130771979;
        public static final int lt_layout_paddingBottomPercent = 2130771980;
        public static final int lt_layout_paddingLeftPercent = 2130771981;
        public static final int lt_layout_paddingPercent = 2130771982;
        public static final int lt_layout_paddingRightPercent = 2130771983;
        public static final int lt_layout_paddingTopPercent = 2130771984;
        public static final int lt_layout_textSizePercent = 2130771985;
        /**
         * Holds 2130771986, the block start plus 18. It matches the last array element, whose
         * position constant is 18.
         */
        public static final int lt_layout_widthPercent = 2130771986;
    }

    /**
     * Ten entries that run consecutively from 2130968576 to 2130968585 in declaration order, with
     * names sorted by character code.
     */
    public static final class Anim {
        /**
         * Each ltsdk_ direction has an enter and exit pair on adjacent values, enter first because
         * "en" sorts before "ex". The bottom pair is 2130968576 and 2130968577.
         */
        public static final int ltsdk_bottom_enter = 2130968576;
        public static final int ltsdk_bottom_exit = 2130968577;
        public static final int ltsdk_left_enter = 2130968578;
        public static final int ltsdk_left_exit = 2130968579;
        public static final int ltsdk_right_enter = 2130968580;
        public static final int ltsdk_right_exit = 2130968581;
        /**
         * The unprefixed slide entries take 2130968582 and 2130968583, between the ltsdk_ and tt_
         * groups.
         */
        public static final int slide_right_in = 2130968582;
        public static final int slide_up = 2130968583;
        /**
         * "dismiss" sorts ahead of "show", so the dismiss animation holds the lower value,
         * 2130968584, and show holds 2130968585.
         */
        public static final int tt_dislike_animation_dismiss = 2130968584;
        public static final int tt_dislike_animation_show = 2130968585;
    }

    /**
     * Four entries that run consecutively from 2131230720 to 2131230723. The values are
     * identifiers in this block, not sizes in any unit.
     */
    public static final class Dimen {
        /**
         * maxheight sorts before minheight, so the maximum holds the lower identifier, 2131230720.
         * The numeric order of these fields says nothing about the sizes they name.
         */
        public static final int tt_video_container_maxheight = 2131230720;
        public static final int tt_video_container_minheight = 2131230721;
        public static final int tt_video_cover_padding_horizon = 2131230722;
        public static final int tt_video_cover_padding_vertical = 2131230723;
    }
}
