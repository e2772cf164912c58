/*
 * Declares no methods; SplashScreen implements it, and SplashWindow can store one.
 */
package com.galreria.funny.splash;

public interface SplashWindowListener {
}
