/*
 * Holds a flat table of int constants, one public static final field per name, with no methods, no
 * instance state and no imports. Each field is a constant initialized from a literal, so Java
 * copies its value into every class that reads it at compile time, and a changed number here
 * reaches those callers only after they are recompiled. The source groups fields by screen area,
 * which does not match numeric order, so the numbers themselves, not their place in the source,
 * decide where a value sits among the others.
 */
package com.galreria.framework;

/**
 * Being final, the class cannot be subclassed to add or shadow fields; with no declared
 * constructor Java supplies a public no-argument one, but an instance carries no data, so the
 * static fields are the whole interface.
 */
public final class DimenResources {

    /**
     * The seven image_cycle_view fields take 2131165289 through 2131165295 in the order their
     * names sort; for example indicator_marginRight at 2131165292 comes before title_height at
     * 2131165293 because 'i' sorts before 't'.
     */
    public final static int image_cycle_view_indicator_height = 2131165289;
    public final static int image_cycle_view_indicator_item_gap = 2131165290;
    public final static int image_cycle_view_indicator_item_size = 2131165291;
    public final static int image_cycle_view_indicator_marginRight = 2131165292;
    public final static int image_cycle_view_title_height = 2131165293;
    public final static int image_cycle_view_title_paddingLeft = 2131165294;
    public final static int image_cycle_view_title_textsize = 2131165295;
    /**
     * Outside the abc_ fields, values rise with the names sorted by character code: apprecommend_
     * starts at 2131165253, then checkbox_ at 2131165260, defaultwindow_ at 2131165261, and so on
     * up to video_recorder_ at 2131165410 and 2131165411. Some values in that span belong to no
     * field here, such as 2131165251 and 2131165252 just below this group.
     */
    public final static int apprecommend_bottom_banner_height = 2131165253;
    public final static int apprecommend_bottom_banner_marginHorizontal = 2131165254;
    public final static int apprecommend_bottom_banner_textsize = 2131165255;
    public final static int apprecommend_content_marginBottom = 2131165256;
    public final static int apprecommend_content_marginLeft = 2131165257;
    public final static int apprecommend_content_marginRight = 2131165258;
    public final static int apprecommend_item_height = 2131165259;
    /**
     * The height and width fields are adjacent, 2131165296 and 2131165297, and subtext_size
     * follows at 2131165298 because "large" sorts before "subtext".
     */
    public final static int notification_large_icon_height = 2131165296;
    public final static int notification_large_icon_width = 2131165297;
    public final static int notification_subtext_size = 2131165298;
    public final static int photo_crop_rect_bottom_margin = 2131165299;
    public final static int photo_crop_rect_horizontal_marin = 2131165300;
    public final static int photo_picker_gap = 2131165301;
    /**
     * Though declared among other groups, these two hold the highest values in the class,
     * 2131165410 and 2131165411, since video_ sorts after every other name prefix.
     */
    public final static int video_recorder_record_thumb_height = 2131165410;
    public final static int video_recorder_record_thumb_width = 2131165411;
    /**
     * share_panel_ (2131165313 to 2131165316) precedes share_platform_ (2131165317 to 2131165326)
     * because "pa" sorts before "pl"; within the panel group max_height is last since "mar" sorts
     * before "max".
     */
    public final static int share_panel_marginBottom = 2131165313;
    public final static int share_panel_marginHorizontal = 2131165314;
    public final static int share_panel_marginTop = 2131165315;
    public final static int share_panel_max_height = 2131165316;
    public final static int share_platform_item_height = 2131165317;
    public final static int share_platform_item_height_gap = 2131165318;
    public final static int share_platform_item_icon_height = 2131165319;
    public final static int share_platform_item_icon_marginTop = 2131165320;
    public final static int share_platform_item_icon_width = 2131165321;
    public final static int share_platform_item_text_marginHorizontal = 2131165322;
    public final static int share_platform_item_text_marginTop = 2131165323;
    public final static int share_platform_item_text_size = 2131165324;
    public final static int share_platform_item_width = 2131165325;
    public final static int share_platform_item_width_gap = 2131165326;
    public final static int defaultwindow_title_right_size = 2131165261;
    public final static int defaultwindow_title_text_size = 2131165262;
    public final static int group_item_height = 2131165278;
    public final static int group_radio_item_height = 2131165280;
    public final static int setting_item_radio_item_height = 2131165305;
    public final static int setting_item_radio_title_height = 2131165306;
    public final static int setting_item_height = 2131165303;
    /**
     * The dialog_ values run 2131165263 to 2131165265 and then jump to 2131165269 for
     * dialog_title_text_size; no field in this class holds 2131165266 to 2131165268.
     */
    public final static int dialog_divider_height = 2131165263;
    public final static int dialog_marginVertical = 2131165265;
    public final static int tabbar_height = 2131165402;
    public final static int tabbar_textsize = 2131165403;
    /**
     * space_60 is 2131165377 rather than anything derived from 60: the space_ values follow the
     * text order of the names, so "space_6" (2131165376) comes just before "space_60" and
     * "space_64" (2131165378) just after.
     */
    public final static int space_60 = 2131165377;
    public final static int titlebar_action_item_padding = 2131165407;
    public final static int titlebar_height = 2131165408;
    public final static int space_4 = 2131165359;
    public final static int space_6 = 2131165376;
    public final static int dialog_divider_marginHorizontal = 2131165264;
    public final static int setting_item_marginHorizontal = 2131165304;
    public final static int setting_item_summery_text = 2131165307;
    public final static int setting_item_title_text = 2131165308;
    /**
     * Although declared after the other setting_item_ fields, divider_margin has the group's
     * lowest value, 2131165302, ahead of setting_item_height at 2131165303, as "divider" sorts
     * before "height".
     */
    public final static int setting_item_divider_margin = 2131165302;
    public final static int checkbox_left_space_to_icon = 2131165260;
    public final static int share_list_item_icon_size = 2131165309;
    public final static int share_list_item_textsize = 2131165312;
    public final static int share_list_item_text_marginLeft = 2131165311;
    public final static int space_10 = 2131165329;
    public final static int share_list_item_minHeight = 2131165310;
    public final static int divider_height = 2131165272;
    public final static int space_34 = 2131165355;
    public final static int space_14 = 2131165334;
    public final static int space_16 = 2131165336;
    public final static int space_15 = 2131165335;
    public final static int group_title_height = 2131165282;
    public final static int group_title_textsize = 2131165283;
    public final static int splash_icon_size = 2131165396;
    public final static int group_marginHorizontal = 2131165279;
    /**
     * The name comparison is case-sensitive by character code: group_verticalPadding (2131165284)
     * comes before group_vertical_gap (2131165285) because 'P' has a lower code than '_'.
     */
    public final static int group_verticalPadding = 2131165284;
    public final static int space_1 = 2131165328;
    public final static int dialog_title_text_size = 2131165269;
    /**
     * The three timer_view_item_ fields take 2131165404 to 2131165406 in the order height,
     * text_size, width, placing the group between tabbar_ and titlebar_.
     */
    public final static int timer_view_item_height = 2131165404;
    public final static int timer_view_item_text_size = 2131165405;
    public final static int timer_view_item_width = 2131165406;
    public final static int tabbar_cursor_height = 2131165399;
    public final static int space_5 = 2131165369;
    public final static int splash_text_marginTop = 2131165397;
    public final static int splash_text_size = 2131165398;
    public final static int space_8 = 2131165387;
    public final static int titlebar_title_text_padding = 2131165409;
    /**
     * The abc_ fields, 2131165184 to 2131165250, do not follow name order:
     * abc_action_bar_content_inset_material is 2131165197, while
     * abc_action_bar_default_height_material is 2131165185 and abc_switch_padding is 2131165200,
     * so a neighbor's value cannot be inferred from its name.
     */
    public final static int abc_action_bar_content_inset_material = 2131165197;
    public final static int abc_action_bar_default_height_material = 2131165185;
    public final static int abc_action_bar_default_padding_end_material = 2131165198;
    public final static int abc_action_bar_default_padding_start_material = 2131165199;
    public final static int abc_action_bar_icon_vertical_padding_material = 2131165201;
    public final static int abc_action_bar_overflow_padding_end_material = 2131165202;
    public final static int abc_action_bar_overflow_padding_start_material = 2131165203;
    public final static int abc_action_bar_progress_bar_size = 2131165186;
    public final static int abc_action_bar_stacked_max_height = 2131165204;
    public final static int abc_action_bar_stacked_tab_max_width = 2131165205;
    public final static int abc_action_bar_subtitle_bottom_margin_material = 2131165206;
    public final static int abc_action_bar_subtitle_top_margin_material = 2131165207;
    public final static int abc_action_button_min_height_material = 2131165208;
    public final static int abc_action_button_min_width_material = 2131165209;
    public final static int abc_action_button_min_width_overflow_material = 2131165210;
    /**
     * This is the smallest value in the class, 2131165184, one below
     * abc_action_bar_default_height_material.
     */
    public final static int abc_alert_dialog_button_bar_height = 2131165184;
    public final static int abc_button_inset_horizontal_material = 2131165211;
    public final static int abc_button_inset_vertical_material = 2131165212;
    public final static int abc_button_padding_horizontal_material = 2131165213;
    public final static int abc_button_padding_vertical_material = 2131165214;
    public final static int abc_config_prefDialogWidth = 2131165189;
    public final static int abc_control_corner_material = 2131165215;
    public final static int abc_control_inset_material = 2131165216;
    public final static int abc_control_padding_material = 2131165217;
    public final static int abc_dialog_fixed_height_major = 2131165190;
    public final static int abc_dialog_fixed_height_minor = 2131165191;
    public final static int abc_dialog_fixed_width_major = 2131165192;
    public final static int abc_dialog_fixed_width_minor = 2131165193;
    public final static int abc_dialog_list_padding_vertical_material = 2131165218;
    public final static int abc_dialog_min_width_major = 2131165194;
    public final static int abc_dialog_min_width_minor = 2131165195;
    public final static int abc_dialog_padding_material = 2131165219;
    public final static int abc_dialog_padding_top_material = 2131165220;
    /**
     * These abc_ alpha pairs (2131165221, 2131165222) are separate constants from the unprefixed
     * disabled_alpha_material_dark and disabled_alpha_material_light (2131165270, 2131165271), so
     * switching a caller between the two names changes the value it receives.
     */
    public final static int abc_disabled_alpha_material_dark = 2131165221;
    public final static int abc_disabled_alpha_material_light = 2131165222;
    public final static int abc_dropdownitem_icon_width = 2131165223;
    public final static int abc_dropdownitem_text_padding_left = 2131165224;
    public final static int abc_dropdownitem_text_padding_right = 2131165225;
    public final static int abc_edit_text_inset_bottom_material = 2131165226;
    public final static int abc_edit_text_inset_horizontal_material = 2131165227;
    public final static int abc_edit_text_inset_top_material = 2131165228;
    public final static int abc_floating_window_z = 2131165229;
    public final static int abc_list_item_padding_horizontal_material = 2131165230;
    public final static int abc_panel_menu_list_width = 2131165231;
    public final static int abc_search_view_preferred_width = 2131165232;
    public final static int abc_search_view_text_min_width = 2131165196;
    public final static int abc_seekbar_track_background_height_material = 2131165233;
    public final static int abc_seekbar_track_progress_height_material = 2131165234;
    public final static int abc_select_dialog_padding_start_material = 2131165235;
    public final static int abc_switch_padding = 2131165200;
    public final static int abc_text_size_body_1_material = 2131165236;
    public final static int abc_text_size_body_2_material = 2131165237;
    public final static int abc_text_size_button_material = 2131165238;
    public final static int abc_text_size_caption_material = 2131165239;
    public final static int abc_text_size_display_1_material = 2131165240;
    public final static int abc_text_size_display_2_material = 2131165241;
    public final static int abc_text_size_display_3_material = 2131165242;
    public final static int abc_text_size_display_4_material = 2131165243;
    public final static int abc_text_size_headline_material = 2131165244;
    public final static int abc_text_size_large_material = 2131165245;
    public final static int abc_text_size_medium_material = 2131165246;
    public final static int abc_text_size_menu_material = 2131165247;
    public final static int abc_text_size_small_material = 2131165248;
    public final static int abc_text_size_subhead_material = 2131165249;
    public final static int abc_text_size_subtitle_material_toolbar = 2131165187;
    public final static int abc_text_size_title_material = 2131165250;
    public final static int abc_text_size_title_material_toolbar = 2131165188;
    public final static int disabled_alpha_material_dark = 2131165270;
    public final static int disabled_alpha_material_light = 2131165271;
    public final static int divider_width = 2131165273;
    public final static int group_summery_textsize = 2131165281;
    public final static int group_vertical_gap = 2131165285;
    public final static int highlight_alpha_material_colored = 2131165286;
    public final static int highlight_alpha_material_dark = 2131165287;
    public final static int highlight_alpha_material_light = 2131165288;
    /**
     * The 69 space_ fields fill 2131165327 through 2131165395 with no value skipped, even though
     * the name suffixes skip numbers such as 31 and 36; space_100 sits at 2131165330, between
     * space_10 and space_11.
     */
    public final static int space_0 = 2131165327;
    public final static int space_100 = 2131165330;
    public final static int space_11 = 2131165331;
    public final static int space_12 = 2131165332;
    public final static int space_13 = 2131165333;
    public final static int space_17 = 2131165337;
    public final static int space_18 = 2131165338;
    public final static int space_19 = 2131165339;
    /**
     * space_2 is 2131165340, one above space_19 at 2131165339, because "space_19" sorts before
     * "space_2" as text.
     */
    public final static int space_2 = 2131165340;
    public final static int space_20 = 2131165341;
    public final static int space_21 = 2131165342;
    public final static int space_22 = 2131165343;
    public final static int space_23 = 2131165344;
    public final static int space_24 = 2131165345;
    public final static int space_25 = 2131165346;
    public final static int space_26 = 2131165347;
    public final static int space_27 = 2131165348;
    public final static int space_28 = 2131165349;
    public final static int space_29 = 2131165350;
    public final static int space_3 = 2131165351;
    public final static int space_30 = 2131165352;
    public final static int space_32 = 2131165353;
    public final static int space_33 = 2131165354;
    public final static int space_35 = 2131165356;
    public final static int space_38 = 2131165357;
    public final static int space_39 = 2131165358;
    public final static int space_40 = 2131165360;
    public final static int space_41 = 2131165361;
    public final static int space_42 = 2131165362;
    public final static int space_44 = 2131165363;
    public final static int space_45 = 2131165364;
    public final static int space_46 = 2131165365;
    public final static int space_47 = 2131165366;
    public final static int space_48 = 2131165367;
    public final static int space_49 = 2131165368;
    public final static int space_50 = 2131165370;
    public final static int space_51 = 2131165371;
    public final static int space_52 = 2131165372;
    public final static int space_55 = 2131165373;
    public final static int space_56 = 2131165374;
    public final static int space_58 = 2131165375;
    public final static int space_64 = 2131165378;
    public final static int space_66 = 2131165379;
    public final static int space_67 = 2131165380;
    public final static int space_69 = 2131165381;
    public final static int space_7 = 2131165382;
    public final static int space_70 = 2131165383;
    public final static int space_72 = 2131165384;
    public final static int space_75 = 2131165385;
    public final static int space_78 = 2131165386;
    public final static int space_80 = 2131165388;
    public final static int space_81 = 2131165389;
    public final static int space_85 = 2131165390;
    public final static int space_86 = 2131165391;
    public final static int space_87 = 2131165392;
    public final static int space_9 = 2131165393;
    public final static int space_90 = 2131165394;
    public final static int space_91 = 2131165395;
    /**
     * The tabbar_ values run cursor_height 2131165399, cursor_padding 2131165400,
     * cursor_padding_threetab 2131165401, then tabbar_height 2131165402 and tabbar_textsize
     * 2131165403, since "cursor" sorts before "height".
     */
    public final static int tabbar_cursor_padding = 2131165400;
    public final static int tabbar_cursor_padding_threetab = 2131165401;
}
