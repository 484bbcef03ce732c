package com.fenrorio.sdkui.ui.utils;

/**
 * The flows the kit is started with ("key_flow") and the theme attribute of its text colour.
 */
public class ThemeFlowConstants {

    public static final int AMOUNT_FLOW = 1;

    public static final int LOGIN_FLOW = 2;

    public static final int TEXT_COLOR_ATTR = android.R.attr.textColorPrimary;
}
