/*
 * Creates the splash screen, the tracker and the controller; FunnyController's constructor stores
 * itself as the shared instance.
 */
package com.galreria.funny;

import android.app.Activity;

import com.galreria.funny.splash.SplashScreen;
import com.galreria.share.Tracker;

public class ModuleInitializer {
  public static void init(Activity activity) {
    new SplashScreen();
    new Tracker();
    new FunnyController();
  }
}
