/*
 * Hosting activity that, on create, builds the module objects, sets up the ad and
 * app-recommendation managers and starts the start screen. Resume and pause are passed to the ad
 * manager when one exists. Destroy releases the controller and both managers. Key events go to the
 * controller's current page.
 */
package com.galreria.funny;

import android.os.Bundle;
import android.view.KeyEvent;

import com.galreria.ads.AdManager;
import com.galreria.apprec.AppRecManager;
import com.galreria.framework.ActivityEx;
import com.galreria.framework.Window;

public class FunnyActivity extends ActivityEx {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before FunnyController.getInstance() below, because this call constructs the
        // controller that sets the shared instance.
        ModuleInitializer.init(this);
        AdManager.init(this);
        AppRecManager.init(this);

        // start the initial main screen.
        FunnyController.getInstance().showStartScreen();
        AdManager.getInstance().check();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AdManager ads = AdManager.getInstance();
        if (ads != null) {
            ads.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        AdManager ads = AdManager.getInstance();
        if (ads != null) {
            ads.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        FunnyController.getInstance().release();
        AdManager.release();
        AppRecManager.release();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When a page is showing, it receives every key, BACK included, and its result is
        // returned; the activity's default handling runs only when there is no page.
        Window screen = FunnyController.getInstance().currentPage();
        if (screen != null) {
            return screen.dispatchKeyEvent(event);
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Key events, BACK included, are forwarded to the current window in dispatchKeyEvent.
    }
}
