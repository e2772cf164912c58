/*
 * Plain data record for one recommendation: package, image paths, English and Chinese texts, and
 * integer codes for click action, type and placement. AppInfo is a subtype used for online items.
 * The location bit tests decide which AppRecManager.filterApps slots can offer the item.
 */
package com.galreria.apprec;

/**
 * The app recommendation items.
 */
public class AppRecItem {
    public String pkgName; //包名
    public String iconPath;
    public String bannerPath;

    public String title;
    public String text;

    public String titleCn; //中文标题
    public String textCn;  //中文消息

    /**
     * AppItemClickListener opens the app only when this is 1.
     */
    public int clickType = 1; //点击操作
    public int sourceType = 2; //广告来源
    /**
     * Bit flags. The default 3 sets bits 1 and 2, so the item counts as icon and banner but not
     * hot, since 3 & 4 is 0.
     */
    public int location = 3; //icon =1;banner=2;1&2,1|2;Hot apps = 4;

    /**
     * resType 0 marks a default item; filterApps casts any other value to AppInfo.
     */
    public int resType = 0; // 类型(0 default ad; 其他 online ad)
    public int appType = 0; //0:相关应用；1:相关壁纸；2有趣的应用;any:其他分类

    public String version = "1.0.0";
    public String date = "20150923";

    public boolean isBannerLocation() {
        return (location & 2) != 0;
    }

    public boolean isIconLocation() {
        return (location & 1) != 0;
    }

    public boolean isHotLocation() {
        return  (location & 4) != 0;
    }

    /**
     * Builds a multi-line dump framed by rule lines with CRLF line ends. Unset string fields print
     * as "null".
     */
    @Override
    public String toString() {
        String pkgNameVal = "pkName : " + pkgName;
        String versionVal = "version : " + version + " date = " + date;
        String resTypeVal = "resType = " + resType + " appType = " + appType + " location = " + location;
        String iconPathVal = "iconPath : " + iconPath;
        String bannerPathVal = "bannerPath : " + bannerPath;
        String titleVal = "title : " + title;
        String textVal = "text : " + text;
        String titleCnVal = "titleCn : " + titleCn;
        String textCnVal = "textCn : " + textCn;
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("\r\n===============\r\n");
        strBuilder.append(pkgNameVal).append("\r\n");
        strBuilder.append(versionVal).append("\r\n");
        strBuilder.append(resTypeVal).append("\r\n");
        strBuilder.append(iconPathVal).append("\r\n");
        strBuilder.append(bannerPathVal).append("\r\n");
        strBuilder.append(titleVal).append("\r\n");
        strBuilder.append(textVal).append("\r\n");
        strBuilder.append(titleCnVal).append("\r\n");
        strBuilder.append(textCnVal).append("\r\n");
        strBuilder.append("===============\r\n");
        return strBuilder.toString();
    }

}
