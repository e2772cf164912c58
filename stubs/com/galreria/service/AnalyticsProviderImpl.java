package com.galreria.service;

import android.content.Context;
import android.util.Log;

import com.galreria.analytics.AnalyticsProvider;

import java.util.HashMap;

/**
 * Stand-in for the analytics service (the real analytics library is not available): it logs what
 * it receives and sends nothing.
 */
public class AnalyticsProviderImpl implements AnalyticsProvider {
    private static final String TAG = "Analytics";

    public AnalyticsProviderImpl(Context context) {
    }

    @Override
    public void start() {
        Log.i(TAG, "start");
    }

    @Override
    public void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }

    @Override
    public void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    @Override
    public void onEvent(String event_id) {
        Log.i(TAG, "onEvent " + event_id);
    }

    @Override
    public void onEventWithParams(String event_id, HashMap<String, String> label) {
        Log.i(TAG, "onEvent " + event_id + " " + label);
    }
}
