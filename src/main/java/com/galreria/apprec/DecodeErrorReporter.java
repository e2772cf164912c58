/*
 * Runnable that records the "errDecPic" analytics event for AppRecHelper.reportDecodeError.
 */
package com.galreria.apprec;

import com.galreria.analytics.Analytics;

final class DecodeErrorReporter implements Runnable {
    @Override
    public void run() {
        Analytics.onEvent("errDecPic");
    }
}
