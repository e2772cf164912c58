/*
 * Static accessors for the app's settings, each backed by one int or boolean in the private
 * SharedPreferences file "funny". Every call fetches that file again. Setters write with commit(),
 * which blocks until the write finishes, and its success result is ignored. SettingsPage writes
 * these values and reads them back when it opens.
 */
package com.galreria.funny;

import android.content.Context;
import android.content.SharedPreferences;

public class FunnyPrefs {

	// 显示延时时间，单位为秒
	private static final String KEY_SHOW_DELAY_TIME = "funny_show_delay_time";
	
	// 延时选项中被选中的按钮 id
	private static final String KEY_SHOW_DELAY_RADIO = "funny_show_delay_radio";
	
	// 计时器自定义延时时间 单位为秒，比如0表示0秒，60表示1分钟
	private static final String KEY_SHOW_DELAY_CUSTOMTIME = "funny_show_delay_customtime";
	
	// 显示item数
	private static final String KEY_SHOW_ITEM_NUM = "funny_show_item_num";

	// 显示通知栏
	private static final String KEY_SHOW_NOTIFICATION = "funny_show_notification";
	
	// 当前显示的风格
	private static final String KEY_SHOW_ITEM_TYPE = "funny_show_item_type";
	
	public static int getShowDelayTime(Context context) {
		SharedPreferences sp = context.getSharedPreferences("funny", Context.MODE_PRIVATE);
		// Default 1 equals the first delay option's value in the SettingsPage picker.
		return sp.getInt(KEY_SHOW_DELAY_TIME, 1);
	}
	
	public static void setShowDelayTime(Context context, int time) {
		context.getSharedPreferences("funny", Context.MODE_PRIVATE).edit().putInt(KEY_SHOW_DELAY_TIME, time).commit();
	}
	
	public static int getShowDelayRadio(Context context) {
		SharedPreferences sp = context.getSharedPreferences("funny", Context.MODE_PRIVATE);
		// Stores the picked option's value, not its position: 1, 5, 10, or Integer.MAX_VALUE for
		// custom. The default 1 selects the first option.
		return sp.getInt(KEY_SHOW_DELAY_RADIO, 1);
	}
	
	public static void setShowDelayRadio(Context context, int newValue) {
		context.getSharedPreferences("funny", Context.MODE_PRIVATE).edit().putInt(KEY_SHOW_DELAY_RADIO, newValue).commit();
	}
	
	public static int getShowDelayCustomTime(Context context) {
		SharedPreferences sp = context.getSharedPreferences("funny", Context.MODE_PRIVATE);
		// SettingsPage resets this to 0 whenever a fixed option is shown, and raises values below
		// 1 to 1 before opening the picker.
		return sp.getInt(KEY_SHOW_DELAY_CUSTOMTIME, 1);
	}
	
	public static void setShowDelayCustomTime(Context context, int time) {
		context.getSharedPreferences("funny", Context.MODE_PRIVATE).edit().putInt(KEY_SHOW_DELAY_CUSTOMTIME, time).commit();
	}
	
	public static int getShowItemType(Context context) {
		SharedPreferences sp = context.getSharedPreferences("funny", Context.MODE_PRIVATE);
		return sp.getInt(KEY_SHOW_ITEM_TYPE, 1);
	}
	
	public static int getShowItemNum(Context context) {
		SharedPreferences sp = context.getSharedPreferences("funny", Context.MODE_PRIVATE);
		// Default 4 is one of the item count picker's values 2, 4, 6 and 8.
		return sp.getInt(KEY_SHOW_ITEM_NUM, 4);
	}
	
	public static void setShowItemNum(Context context, int num) {
		context.getSharedPreferences("funny", Context.MODE_PRIVATE).edit().putInt(KEY_SHOW_ITEM_NUM, num).commit();
	}
	
	public static boolean isShowNotification(Context context) {
		SharedPreferences sp = context.getSharedPreferences("funny", Context.MODE_PRIVATE);
		// Notification defaults to on.
		return sp.getBoolean(KEY_SHOW_NOTIFICATION, true);
	}
	
	public static void setShowNotification(Context context, boolean show) {
		context.getSharedPreferences("funny", Context.MODE_PRIVATE).edit().putBoolean(KEY_SHOW_NOTIFICATION, show).commit();
	}
}
