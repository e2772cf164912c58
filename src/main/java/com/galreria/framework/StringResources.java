/*
 * Holds a flat table of int constants, one public static final field per name, with no methods and
 * no instance state; each field stores only a number, and no text appears in the class. Because
 * every field is a constant initialized from a literal, Java copies its value into the classes
 * that read it, so a changed number reaches them only after they are recompiled. Values climb in
 * runs that follow the names sorted by character code, while the source lists many fields out of
 * numeric order.
 */
package com.galreria.framework;

/**
 * Declared final so it cannot be extended; with no declared constructor it gets a public
 * no-argument one, yet an instance holds nothing beyond what the static fields already give.
 */
public final class StringResources {

    /**
     * The abc_ fields take 2131034112 to 2131034130 in name order, from
     * abc_action_bar_home_description up to abc_toolbar_collapse_description, which is declared
     * further down yet still holds the last value of the run.
     */
    public static final int abc_action_bar_home_description = 2131034112;
    public static final int abc_action_bar_home_description_format = 2131034113;
    public static final int abc_action_bar_home_subtitle_description_format = 2131034114;
    public static final int abc_action_bar_up_description = 2131034115;
    public static final int abc_action_menu_overflow_description = 2131034116;
    public static final int abc_action_mode_done = 2131034117;
    public static final int abc_activity_chooser_view_see_all = 2131034118;
    public static final int abc_activitychooserview_choose_application = 2131034119;
    public static final int abc_capital_off = 2131034120;
    public static final int abc_capital_on = 2131034121;
    public static final int abc_search_hint = 2131034122;
    public static final int abc_searchview_description_clear = 2131034123;
    public static final int abc_searchview_description_query = 2131034124;
    public static final int abc_searchview_description_search = 2131034125;
    public static final int abc_searchview_description_submit = 2131034126;
    public static final int abc_searchview_description_voice = 2131034127;
    public static final int abc_shareactionprovider_share_with = 2131034128;
    public static final int abc_shareactionprovider_share_with_application = 2131034129;
    /**
     * Declared among the abc_ fields, this holds 2131034256, far above them, between
     * app_recommend_photoshow_title at 2131034255 and settings_ad at 2131034257.
     */
    public static final int exit_application_alert = 2131034256;
    public static final int abc_toolbar_collapse_description = 2131034130;
    public static final int cancel = 2131034163;
    public static final int app_name = 2131034162;
    /**
     * The two auth_ fields hold 2131034273 and 2131034274, between adxmi_app_secret and
     * banner_ad_unit_id, in a later run than the common_ fields they are declared beside.
     */
    public static final int auth_google_play_services_client_facebook_display_name = 2131034273;
    public static final int auth_google_play_services_client_google_display_name = 2131034274;
    /**
     * The nine color_ fields take 2131034164 to 2131034172 in name order, so color_normal
     * (2131034168) falls between color_green and color_pink, while the declarations spread them
     * across the class.
     */
    public static final int color_black = 2131034164;
    public static final int more_apps = 2131034195;
    public static final int color_blue = 2131034165;
    /**
     * The common_ fields fill 2131034131 through 2131034160, directly after the abc_ run, and
     * status_bar_notification_info_overflow at 2131034161 closes that block.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131034131;
    public static final int common_android_wear_update_text = 2131034132;
    public static final int common_android_wear_update_title = 2131034133;
    public static final int common_google_play_services_api_unavailable_text = 2131034134;
    public static final int common_google_play_services_enable_button = 2131034135;
    public static final int common_google_play_services_enable_text = 2131034136;
    public static final int common_google_play_services_enable_title = 2131034137;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131034138;
    public static final int common_google_play_services_install_button = 2131034139;
    public static final int common_google_play_services_install_text_phone = 2131034140;
    public static final int common_google_play_services_install_text_tablet = 2131034141;
    public static final int common_google_play_services_install_title = 2131034142;
    public static final int common_google_play_services_invalid_account_text = 2131034143;
    public static final int common_google_play_services_invalid_account_title = 2131034144;
    public static final int common_google_play_services_needs_enabling_title = 2131034145;
    public static final int common_google_play_services_network_error_text = 2131034146;
    public static final int common_google_play_services_network_error_title = 2131034147;
    public static final int common_google_play_services_notification_needs_update_title = 2131034148;
    public static final int common_google_play_services_notification_ticker = 2131034149;
    public static final int common_google_play_services_sign_in_failed_text = 2131034150;
    public static final int common_google_play_services_sign_in_failed_title = 2131034151;
    public static final int common_google_play_services_unknown_issue = 2131034152;
    public static final int common_google_play_services_unsupported_text = 2131034153;
    public static final int more_funny = 2131034196;
    public static final int common_google_play_services_unsupported_title = 2131034154;
    public static final int color_brown = 2131034166;
    public static final int common_google_play_services_update_button = 2131034155;
    public static final int more_wallpaper = 2131034197;
    public static final int common_google_play_services_update_text = 2131034156;
    public static final int common_google_play_services_update_title = 2131034157;
    public static final int common_google_play_services_updating_text = 2131034158;
    public static final int common_google_play_services_updating_title = 2131034159;
    public static final int common_open_on_phone = 2131034160;
    public static final int status_bar_notification_info_overflow = 2131034161;
    public static final int color_green = 2131034167;
    public static final int color_normal = 2131034168;
    public static final int color_pink = 2131034169;
    public static final int color_purple = 2131034170;
    public static final int color_red = 2131034171;
    public static final int color_yellow = 2131034172;
    public static final int copy = 2131034173;
    public static final int data_error = 2131034174;
    public static final int data_no_data = 2131034175;
    public static final int delete = 2131034176;
    public static final int delete_fail = 2131034177;
    public static final int deleting = 2131034178;
    public static final int edit = 2131034179;
    public static final int empty = 2131034180;
    public static final int finish = 2131034181;
    /**
     * No field in this class holds 2131034182 to 2131034192: finish ends at 2131034181 and loading
     * starts at 2131034193, leaving a gap of eleven values.
     */
    public static final int loading = 2131034193;
    public static final int loading_failed = 2131034194;
    /**
     * ratting_app holds 2131034214, between random at 2131034213 and reload at 2131034215,
     * following name order.
     */
    public static final int ratting_app = 2131034214;
    public static final int network_error = 2131034198;
    public static final int network_error_retry = 2131034199;
    public static final int no_data = 2131034200;
    public static final int no_network = 2131034201;
    public static final int photo_pick_panel_from_camera = 2131034202;
    public static final int photo_pick_panel_from_gallery = 2131034203;
    public static final int photo_picker_all = 2131034204;
    public static final int photo_picker_loading = 2131034205;
    public static final int photo_picker_max_limit = 2131034206;
    public static final int photo_picker_preview = 2131034207;
    public static final int photo_picker_select_album_title = 2131034208;
    public static final int photo_picker_send = 2131034209;
    public static final int photo_picker_title = 2131034210;
    public static final int photo_save = 2131034211;
    public static final int photo_saving = 2131034212;
    public static final int random = 2131034213;
    public static final int reload = 2131034215;
    public static final int reply = 2131034216;
    public static final int resend = 2131034217;
    public static final int save = 2131034218;
    public static final int save_failed = 2131034219;
    public static final int save_nothing = 2131034220;
    public static final int save_success = 2131034221;
    public static final int send = 2131034222;
    public static final int sending = 2131034223;
    /**
     * settings and its two siblings hold 2131034224 to 2131034226, but settings_ad and
     * settings_ad_context sit in a later run at 2131034257 and 2131034258, so the settings_ names
     * are not contiguous.
     */
    public static final int settings = 2131034224;
    public static final int settings_ad_coming = 2131034225;
    public static final int settings_show_notification = 2131034226;
    public static final int share = 2131034227;
    public static final int today = 2131034228;
    public static final int video_recorder_remake = 2131034229;
    public static final int video_recorder_video_error = 2131034230;
    public static final int video_recorder_video_exit = 2131034231;
    public static final int video_recorder_video_send_tips = 2131034232;
    public static final int video_recorder_video_time_min_error = 2131034233;
    public static final int yes = 2131034234;
    public static final int yesterday = 2131034235;
    /**
     * Each app_recommend_ name is paired with a _title field one value higher, for example
     * app_recommend_eyescare at 2131034236 and app_recommend_eyescare_title at 2131034237; the ten
     * pairs fill 2131034236 to 2131034255, and the run continues in name order through
     * timer_unit_s.
     */
    public static final int app_recommend_eyescare = 2131034236;
    public static final int app_recommend_eyescare_title = 2131034237;
    public static final int app_recommend_funny_ant = 2131034238;
    public static final int app_recommend_funny_ant_title = 2131034239;
    public static final int app_recommend_funny_firescreen = 2131034240;
    public static final int app_recommend_funny_firescreen_title = 2131034241;
    public static final int app_recommend_funny_ladybug = 2131034242;
    public static final int app_recommend_funny_ladybug_title = 2131034243;
    public static final int app_recommend_funny_lizard = 2131034244;
    public static final int app_recommend_funny_lizard_title = 2131034245;
    public static final int app_recommend_funny_mouse = 2131034246;
    public static final int app_recommend_funny_mouse_title = 2131034247;
    public static final int app_recommend_funny_scorpion = 2131034248;
    public static final int app_recommend_funny_scorpion_title = 2131034249;
    public static final int app_recommend_funny_spider = 2131034250;
    public static final int app_recommend_funny_spider_title = 2131034251;
    public static final int app_recommend_livewallpaper_rainy = 2131034252;
    public static final int app_recommend_livewallpaper_rainy_title = 2131034253;
    public static final int app_recommend_photoshow = 2131034254;
    public static final int app_recommend_photoshow_title = 2131034255;
    public static final int settings_ad = 2131034257;
    public static final int settings_ad_context = 2131034258;
    public static final int share_content = 2131034259;
    /**
     * The time_ values follow text order, not duration: time_10min is 2131034260, time_1hour
     * 2131034262 and time_5min 2131034266, so sorting by these numbers would put five minutes
     * after two hours.
     */
    public static final int time_10min = 2131034260;
    public static final int time_15min = 2131034261;
    public static final int time_1hour = 2131034262;
    public static final int time_20min = 2131034263;
    public static final int time_2hour = 2131034264;
    public static final int time_30min = 2131034265;
    public static final int time_5min = 2131034266;
    /**
     * The hour, minute and second unit fields take 2131034267, 2131034268 and 2131034269 in the
     * order h, m, s.
     */
    public static final int timer_unit_h = 2131034267;
    public static final int timer_unit_m = 2131034268;
    public static final int timer_unit_s = 2131034269;
    /**
     * accept starts the last run at 2131034270, which climbs in name order through decline
     * (2131034278) to test_interstitial_ad_unit_id at 2131034284, the highest value in the class.
     */
    public static final int accept = 2131034270;
    /**
     * Both are int constants like every field here, so nothing but the two numbers 2131034271 and
     * 2131034272 is stored for these names in this class.
     */
    public static final int adxmi_app_id = 2131034271;
    public static final int adxmi_app_secret = 2131034272;
    /**
     * The test_ fields are separate constants with their own values: banner_ad_unit_id is
     * 2131034275 and test_banner_ad_unit_id 2131034283, interstitial_ad_unit_id 2131034279 and
     * test_interstitial_ad_unit_id 2131034284, so which value a caller gets depends only on the
     * field name it uses.
     */
    public static final int banner_ad_unit_id = 2131034275;
    public static final int create_calendar_message = 2131034276;
    public static final int create_calendar_title = 2131034277;
    public static final int decline = 2131034278;
    public static final int interstitial_ad_unit_id = 2131034279;
    public static final int security_check_failed = 2131034280;
    public static final int store_picture_message = 2131034281;
    public static final int store_picture_title = 2131034282;
    public static final int test_banner_ad_unit_id = 2131034283;
    public static final int test_interstitial_ad_unit_id = 2131034284;
}
