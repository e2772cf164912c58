/*
 * Runnable that records the "errGetPic" analytics event for AppRecHelper.reportPicError.
 */
package com.galreria.apprec;

import com.galreria.analytics.Analytics;

final class PicErrorReporter implements Runnable {
    @Override
    public void run() {
        Analytics.onEvent("errGetPic");
    }
}
