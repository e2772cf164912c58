/*
 * Gives a static front over one AnalyticsProvider. init builds the provider from the application
 * context and starts it. Each later call checks that init has run, then forwards to the provider,
 * so a call made before init throws IllegalArgumentException.
 */
package com.galreria.analytics;

import android.content.Context;

import com.galreria.service.AnalyticsProviderImpl;

import java.util.HashMap;

public class Analytics {

	/**
	 * Null until init runs; every static method below reads this one shared instance.
	 */
	private static AnalyticsProvider provider = null;

	public static void init(Context context) {
		provider = createProvider(context, 2);
		provider.start();
	}

	private static void ensureInit() {
		if (provider == null) {
			throw new IllegalArgumentException("must call init first!!");
		}
	}

	public static void onPause(Context context) {
		ensureInit();
		provider.onPause(context);
	}

	public static void onResume(Context context) {
		ensureInit();
		provider.onResume(context);
	}

	/**
	 * 简单的类型事件统计
	 */
	public static void onEvent(String event_id) {
		// The logging hook has an empty body, so running it before the init check has no effect.
		logEvent(event_id, event_id);
		ensureInit();
		provider.onEvent(event_id);
	}

	/**
	 * 有参数的事件统计
	 * 
	 * @param label
	 *            标签
	 */
	public static void onEventWithParams(String event_id,
			HashMap<String, String> label) {
		logEventWithParams(event_id, label);
		ensureInit();
		provider.onEventWithParams(event_id, label);
	}

	private static AnalyticsProvider createProvider(Context con, int type) {
		// Passes the application context rather than the caller's context, so the provider does
		// not keep a reference to the Activity that called in.
		Context context = con.getApplicationContext();
		// Only type 2 builds a provider, and init always passes 2.
		if (type == 2) {
			return new AnalyticsProviderImpl(context);
		}
		return null;
	}

	// No-op logging hook.
	private static void logEvent(String eventId, String para) {
	}

	// No-op logging hook.
	private static void logEventWithParams(String eventId,
			HashMap<String, String> label) {
	}
}
