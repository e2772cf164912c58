/*
 * Holds named int constants, one per color id, for code elsewhere to pass where a color id is
 * expected. The class has only static fields and serves as a namespace.
 */
package com.galreria.framework;

/**
 * Each field is a static final int with a literal initializer, so the compiler copies its value
 * into every class that reads it. A changed value here reaches those classes only after they are
 * recompiled. The fields can also serve as switch case labels.
 */
public final class ColorRes {
	/**
	 * Fields are declared in alphabetical order of name, not in numeric order. This first field
	 * holds 2131361924, which lies in the upper block described above white, while the smallest
	 * value in the class sits three lines down.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 2131361924;
	public static final int abc_background_cache_hint_selector_material_light = 2131361925;
	public static final int abc_color_highlight_material = 2131361926;
	/**
	 * 2131361792 is the smallest value here. From this field the plain ids rise by one per field
	 * in name order, skipping fields valued 2131361924 or more: abc_search_url_text_normal is
	 * 2131361793 and accent_material_dark is 2131361796.
	 */
	public static final int abc_input_method_navigation_guard = 2131361792;
	public static final int abc_primary_text_disable_only_material_dark = 2131361927;
	public static final int abc_primary_text_disable_only_material_light = 2131361928;
	public static final int abc_primary_text_material_dark = 2131361929;
	public static final int abc_primary_text_material_light = 2131361930;
	/**
	 * abc_search_url_text is 2131361931, but its normal, pressed and selected variants are
	 * 2131361793 to 2131361795, so an id cannot be found from a related name by adding a fixed
	 * offset.
	 */
	public static final int abc_search_url_text = 2131361931;
	public static final int abc_search_url_text_normal = 2131361793;
	public static final int abc_search_url_text_pressed = 2131361794;
	public static final int abc_search_url_text_selected = 2131361795;
	public static final int abc_secondary_text_material_dark = 2131361932;
	public static final int abc_secondary_text_material_light = 2131361933;
	public static final int accent_material_dark = 2131361796;
	public static final int accent_material_light = 2131361797;
	public static final int actionsheet_black = 2131361798;
	public static final int actionsheet_blue = 2131361799;
	public static final int actionsheet_red = 2131361800;
	public static final int apprecommend_bottom_banner_bg_color = 2131361801;
	public static final int apprecommend_bottom_banner_text_color = 2131361802;
	public static final int background_floating_material_dark = 2131361803;
	public static final int background_floating_material_light = 2131361804;
	public static final int background_material_dark = 2131361805;
	public static final int background_material_light = 2131361806;
	/**
	 * The dark and light variants follow the base name with consecutive values, 2131361807 to
	 * 2131361809, because their suffixes sort right after it.
	 */
	public static final int black = 2131361807;
	public static final int black_dark = 2131361808;
	public static final int black_light = 2131361809;
	public static final int bright_foreground_disabled_material_dark = 2131361810;
	public static final int bright_foreground_disabled_material_light = 2131361811;
	public static final int bright_foreground_inverse_material_dark = 2131361812;
	public static final int bright_foreground_inverse_material_light = 2131361813;
	public static final int bright_foreground_material_dark = 2131361814;
	public static final int bright_foreground_material_light = 2131361815;
	public static final int button_material_dark = 2131361816;
	public static final int button_material_light = 2131361817;
	public static final int deep_black = 2131361818;
	public static final int defaultwindow_bg_color = 2131361819;
	public static final int dialog_button_default_text_color = 2131361820;
	public static final int dialog_button_highlight_text_color = 2131361821;
	public static final int dialog_divider_color = 2131361822;
	public static final int dialog_text_color = 2131361823;
	public static final int dialog_title_color = 2131361824;
	public static final int dim_foreground_disabled_material_dark = 2131361825;
	public static final int dim_foreground_disabled_material_light = 2131361826;
	public static final int dim_foreground_material_dark = 2131361827;
	public static final int dim_foreground_material_light = 2131361828;
	public static final int divider_color = 2131361829;
	public static final int divider_gray_color = 2131361830;
	public static final int foreground_material_dark = 2131361831;
	public static final int foreground_material_light = 2131361832;
	public static final int gray_bg = 2131361833;
	public static final int group_bg_color = 2131361834;
	public static final int group_radio_item_bg_color = 2131361835;
	public static final int group_radio_item_checked_color = 2131361836;
	/**
	 * group_radio_item_selector (2131361934) and group_radio_item_text_selector (2131361935) sit
	 * in declaration order among the run 2131361835 to 2131361838, but numerically they lie far
	 * above it.
	 */
	public static final int group_radio_item_selector = 2131361934;
	public static final int group_radio_item_text_color = 2131361837;
	public static final int group_radio_item_text_color_checked = 2131361838;
	public static final int group_radio_item_text_selector = 2131361935;
	public static final int group_subtitle_color = 2131361839;
	public static final int group_title_color = 2131361840;
	public static final int highlighted_text_material_dark = 2131361841;
	public static final int highlighted_text_material_light = 2131361842;
	public static final int hint_foreground_material_dark = 2131361843;
	public static final int hint_foreground_material_light = 2131361844;
	public static final int image_cycle_view_text_bg = 2131361845;
	public static final int image_cycle_view_text_color = 2131361846;
	public static final int lgray = 2131361847;
	public static final int light_gray = 2131361848;
	public static final int llgray = 2131361849;
	public static final int mask_color = 2131361850;
	public static final int material_blue_grey_800 = 2131361851;
	public static final int material_blue_grey_900 = 2131361852;
	public static final int material_blue_grey_950 = 2131361853;
	public static final int material_deep_teal_200 = 2131361854;
	public static final int material_deep_teal_500 = 2131361855;
	public static final int material_grey_100 = 2131361856;
	public static final int material_grey_300 = 2131361857;
	public static final int material_grey_50 = 2131361858;
	public static final int material_grey_600 = 2131361859;
	public static final int material_grey_800 = 2131361860;
	public static final int material_grey_850 = 2131361861;
	public static final int material_grey_900 = 2131361862;
	public static final int photo_crop_view_dim_color = 2131361863;
	public static final int pink = 2131361864;
	public static final int primary_dark_material_dark = 2131361865;
	public static final int primary_dark_material_light = 2131361866;
	public static final int primary_material_dark = 2131361867;
	public static final int primary_material_light = 2131361868;
	public static final int primary_text_default_material_dark = 2131361869;
	public static final int primary_text_default_material_light = 2131361870;
	public static final int primary_text_disabled_material_dark = 2131361871;
	public static final int primary_text_disabled_material_light = 2131361872;
	public static final int red = 2131361873;
	public static final int ripple_material_dark = 2131361874;
	public static final int ripple_material_light = 2131361875;
	public static final int secondary_text_default_material_dark = 2131361876;
	public static final int secondary_text_default_material_light = 2131361877;
	public static final int secondary_text_disabled_material_dark = 2131361878;
	public static final int secondary_text_disabled_material_light = 2131361879;
	public static final int setting_item_bg_color = 2131361880;
	public static final int setting_item_bg_pressed_color = 2131361881;
	public static final int setting_item_radio_item_bg_color = 2131361882;
	public static final int setting_item_radio_item_checked_color = 2131361883;
	/**
	 * Like the group_radio_item pair, the two setting_item selectors take upper-block values,
	 * 2131361936 and 2131361937, between plain neighbours at 2131361883 to 2131361885.
	 */
	public static final int setting_item_radio_item_selector = 2131361936;
	public static final int setting_item_radio_item_text_color = 2131361884;
	public static final int setting_item_radio_item_text_color_checked = 2131361885;
	public static final int setting_item_radio_item_text_selector = 2131361937;
	public static final int setting_item_subtitle_color = 2131361886;
	public static final int setting_item_title_color = 2131361887;
	public static final int settings_item_press = 2131361888;
	public static final int share_list_item_text_color = 2131361889;
	public static final int share_platform_text_color = 2131361890;
	public static final int splash_text_color = 2131361891;
	public static final int splash_window_bg_color = 2131361892;
	/**
	 * The switch_thumb entries are split across both blocks. The disabled and normal variants are
	 * 2131361904 to 2131361907, while the plain dark and light ones are 2131361938 and 2131361939,
	 * the largest values in the class.
	 */
	public static final int switch_thumb_disabled_material_dark = 2131361904;
	public static final int switch_thumb_disabled_material_light = 2131361905;
	public static final int switch_thumb_material_dark = 2131361938;
	public static final int switch_thumb_material_light = 2131361939;
	public static final int switch_thumb_normal_material_dark = 2131361906;
	public static final int switch_thumb_normal_material_light = 2131361907;
	public static final int tab_cursor_color = 2131361908;
	public static final int tab_text_default_color = 2131361909;
	public static final int tab_text_selected_color = 2131361910;
	public static final int timer_view_time_text_color = 2131361911;
	public static final int timer_view_time_unit_color = 2131361912;
	public static final int title_bg_color = 2131361913;
	public static final int title_text_color = 2131361914;
	public static final int titlebar_item_pressed_color = 2131361915;
	public static final int titlebar_item_text_disable_color = 2131361916;
	public static final int titlebar_item_text_enable_color = 2131361917;
	public static final int transparent = 2131361918;
	public static final int wheel_view_border_color = 2131361919;
	public static final int wheel_view_default_color = 2131361920;
	public static final int wheel_view_selected_color = 2131361921;
	/**
	 * White and white_light are the last plain color ids; the selector ids from 2131361924 onward come
	 * after them.
	 */
	public static final int white = 2131361922;
	/**
	 * At 2131361923 this is one below 2131361924, the first value of the upper block. The two
	 * blocks meet here without overlap, and no two fields in the class share a value.
	 */
	public static final int white_light = 2131361923;
}
