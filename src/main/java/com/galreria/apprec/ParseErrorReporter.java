/*
 * Runnable that records the "errParseCfg" analytics event for AppRecHelper.reportParseError.
 */
package com.galreria.apprec;

import com.galreria.analytics.Analytics;

final class ParseErrorReporter implements Runnable {
    @Override
    public void run() {
        Analytics.onEvent("errParseCfg");
    }
}
