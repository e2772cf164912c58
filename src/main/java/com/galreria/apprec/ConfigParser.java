/*
 * Turns an XML recommendation config stream into AppInfo objects. parse walks the events with a
 * pull parser: an app_config tag sets the date and version stamped on each app after it, and each
 * app tag with a non-empty pkname becomes one AppInfo whose image URLs are mapped to local cache
 * paths through AppRecHelper. The stream is closed on every return path.
 */
package com.galreria.apprec;

import java.io.InputStream;
import java.util.ArrayList;

import com.galreria.util.StringUtils;
import com.galreria.file.StreamUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

class ConfigParser {

    /**
     * Returns null only when the parser cannot be set up; a failure while reading stops the walk
     * and returns the apps gathered so far, which may be an empty list.
     */
    public static ArrayList<AppInfo> parse(InputStream stream) {
        XmlPullParser parser = null;
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(stream, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            StreamUtils.closeQuietly(stream);
            return null;
        }
        ArrayList<AppInfo> infos = new ArrayList<>();
        final int outerDepth = parser.getDepth();
        try {
            // Defaults for app tags that come before any app_config; an app_config that lacks date
            // or version sets that value to null, since getAttributeValue returns null for a
            // missing attribute.
            String date = "20150923";
            String version = "1.0.0";
            int event;
            while (true) {
                event = parser.next();
                if (event == XmlPullParser.END_DOCUMENT
                        || (event == XmlPullParser.END_TAG && parser.getDepth() <= outerDepth)) {
                    break;
                }
                if (event == XmlPullParser.END_TAG || event == XmlPullParser.TEXT) {
                    continue;
                }
                // Tag names are compared without regard to case; start tags other than app_config
                // and app are skipped, but their children are still visited.
                String tag = parser.getName();

                if ("app_config".equalsIgnoreCase(tag)) {
                    date = parser.getAttributeValue(null, "date");
                    version = parser.getAttributeValue(null, "version");
                } else if ("app".equalsIgnoreCase(tag)) {
                    String value = parser.getAttributeValue(null, "pkname");
                    if (!StringUtils.isEmpty(value)) {
                        AppInfo info = new AppInfo();
                        info.date = date;
                        info.version = version;
                        info.pkgName = value;
                        // Parsed entries get resType 1, while the built-in entries in
                        // DefaultAppRecs use 0.
                        info.resType = 1;
                        value = parser.getAttributeValue(null, "type");
                        info.appType = parseType(value);
                        value = parser.getAttributeValue(null, "location");
                        info.location = parseLocation(value);
                        // The iconPath and bannerPath attributes hold download URLs; the local
                        // file paths are derived from them.
                        info.iconUrl = parser.getAttributeValue(null, "iconPath");
                        info.iconPath = AppRecHelper.getCachePath(info.iconUrl);
                        info.bannerUrl = parser.getAttributeValue(null, "bannerPath");
                        info.bannerPath = AppRecHelper.getCachePath(info.bannerUrl);
                        info.title = parser.getAttributeValue(null, "title");
                        info.text = parser.getAttributeValue(null, "text");
                        info.titleCn = parser.getAttributeValue(null, "title_cn");
                        info.textCn = parser.getAttributeValue(null, "text_cn");
                        infos.add(info);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(stream);
        }
        return infos;
    }

    /**
     * Only wallpaper gives 1; app, any other value and a missing attribute all give 0.
     */
    private static int parseType(String type) {
        int ret = 0;
        if ("app".equals(type)) {
            ret = 0;
        } else if ("wallpaper".equals(type)) {
            ret = 1;
        }
        return ret;
    }

    // bit 1 = icon, bit 2 = banner; the icon bit is always set
    private static int parseLocation(String location) {
        // Examples: banner|icon gives 3, banner alone also gives 3, and an empty or unknown value
        // gives 1. Parts are compared exactly, so a space around the pipe stops a match.
        int mask = 1;
        if (!StringUtils.isEmpty(location)) {
            String[] sources = location.split("\\|");
            for (int i = 0; i < sources.length; i++) {
                if ("icon".equals(sources[i])) {
                    mask |= 1;
                } else if ("banner".equals(sources[i])) {
                    mask |= 2;
                }
            }
        }
        return mask;
    }
}
