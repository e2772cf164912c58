/*
 * Base Activity that connects each screen to shared app state. On create it applies ActivitySetup
 * and attaches itself to AppEnvironment and ConfigLoader. On resume and pause it reports to
 * Analytics, updates the foreground flag and broadcasts FOREGROUND_CHANGED. Activity results are
 * repackaged as ACTIVITY_RESULT events. Subclasses put teardown in onAppDestroy, which runs at
 * most once.
 */
package com.galreria.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.galreria.analytics.Analytics;
import com.galreria.framework.adapter.AdapterType;
import com.galreria.service.ConfigLoader;

public class ActivityEx extends Activity {
	/**
	 * Set by runOnDestroyOnce so that onAppDestroy cannot run a second time on this instance.
	 */
	private boolean destroyed = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content view is set, so this comes right
		// after super.onCreate and ahead of subclass code.
		requestWindowFeature(android.view.Window.FEATURE_ACTION_MODE_OVERLAY);
		ActivitySetup.apply(this);
		AppEnvironment.attachActivity(this);
		ConfigLoader.getInstance().attach(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onResume(this);
		AppEnvironment.getInstance().setForeground(true);
		// Sent after setForeground, so the event carries the new value read back from
		// AppEnvironment.
		sendStateMessage();
	}
	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onPause(this);
		AppEnvironment.getInstance().setForeground(false);
		sendStateMessage();
	}
	@Override
	protected void onDestroy() {
		// Subclass teardown runs while the activity is still attached to AppEnvironment, before
		// the detach and before super.onDestroy.
		runOnDestroyOnce();
		AppEnvironment.detachActivity();
		super.onDestroy();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public void finish() {
		super.finish();
		Handler handler = new Handler(getMainLooper());
		// Schedules FinishTask on the main thread 1000 ms after the finish request, and this
		// activity stays referenced until the task runs.
		handler.postDelayed(new FinishTask(this), 1000);
	}
	final void runOnDestroyOnce() {
		if(!destroyed) {
			destroyed = true;
			onAppDestroy();
		}
	}
	protected void onAppDestroy() {
	}
	private void sendStateMessage() {
		EventDispatcher.getInstance().dispatch(new AppEvent(AdapterType.FOREGROUND_CHANGED, AppEnvironment.getInstance().isForeground()));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityResult result = new ActivityResult();
		result.resultCode = resultCode;
		result.requestCode = requestCode;
		result.data = data;
		AppEvent event = AppEvent.create(AdapterType.ACTIVITY_RESULT);
		event.data = result;
		EventDispatcher.getInstance().dispatch(event);
	}
}
