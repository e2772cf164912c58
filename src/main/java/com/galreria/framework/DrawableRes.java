package com.galreria.framework;

/**
 * Integer ids for the app's drawable resources, one constant per named drawable; each value must
 * match the id the resource table gives that drawable (res/values/public.xml pins them).
 */
public final class DrawableRes {
	public static final int default_listview_seletor = 2130837504;
	public static final int title_back = 2130837505;
}
