/*
 * Sets up the app-wide singletons when the process starts, each from the application context
 * except NetworkManager, which receives the Application itself. The calls run in sequence, so
 * ContextHolder is ready before the later modules.
 */
package com.galreria.framework;

import android.app.Application;

import com.galreria.analytics.Analytics;
import com.galreria.base.BaseModule;
import com.galreria.common.CommonModule;
import com.galreria.network.NetworkManager;
import com.galreria.service.ConfigLoader;
import com.galreria.util.AppConfig;
import com.galreria.util.ContextHolder;
import com.galreria.util.ResourceUtils;
import com.galreria.util.ScreenMetrics;
import com.galreria.file.StoragePaths;

public class BaseApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ContextHolder.init(getApplicationContext());
		ActivitySetup.init(getApplicationContext());
		AppEnvironment.init(getApplicationContext());
		ScreenMetrics.init(getApplicationContext());
		ResourceUtils.init(getApplicationContext());
		CommonModule.init(getApplicationContext());
		ConfigLoader.init(getApplicationContext());
		// This has to run before any ActivityEx reaches onResume or onPause, because Analytics
		// throws until init has been called.
		Analytics.init(getApplicationContext());
		StoragePaths.init(getApplicationContext());
		AppConfig.init(getApplicationContext());
		BaseModule.init(getApplicationContext());
		NetworkManager.init(this);
	}
}
