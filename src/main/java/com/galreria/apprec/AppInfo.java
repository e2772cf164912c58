/*
 * Adds remote icon and banner URLs and two readiness flags to an AppRecItem; ConfigParser fills
 * the URLs and AppRecCache sets the flags after checking or downloading the files.
 */
package com.galreria.apprec;

public class AppInfo extends AppRecItem {

    public String iconUrl;
    public String bannerUrl;

    /**
     * Both start false and change only in AppRecCache.prepareImages.
     */
    public boolean iconReady = false;
    public boolean bannerReady = false;

    /**
     * Builds a multi-line block framed by separator lines, one or a few fields per line, joined
     * with CRLF.
     */
    @Override
    public String toString() {
        return "\r\n===============\r\n" +
                "pkName : " + pkgName + "\r\n" +
                "version : " + version + " date = " + date + "\r\n" +
                "resType = " + resType + " appType = " + appType + " location = " + location + "\r\n" +
                "iconPath : " + iconPath + "\r\n" +
                "bannerPath : " + bannerPath + "\r\n" +
                "iconUrl : " + iconUrl + "\r\n" +
                "bannerUrl : " + bannerUrl + "\r\n" +
                "title : " + title + "\r\n" +
                "text : " + text + "\r\n" +
                "titleCn : " + titleCn + "\r\n" +
                "textCn : " + textCn + "\r\n" +
                "===============\r\n";
    }
}
