/*
 * Contract for the analytics backend that Analytics forwards to: started once, then told of pause
 * and resume, plain events and labelled events.
 */
package com.galreria.analytics;

import android.content.Context;

import java.util.HashMap;

public interface AnalyticsProvider {
	
	void start();
	/** 更新onPause */
	void onPause(Context context);
	/** 更新onResume */
	void onResume(Context context);
	
	/** 简单的类型事件统计 */
	void onEvent(String event_id);

	/** 有参数的事件统计 
	 * @param label 标签*/
	void onEventWithParams(String event_id, HashMap<String, String> label);


}
