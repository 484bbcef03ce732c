package com.britefen.ymchat.models;

/** The chat bot's configuration: which bot, and the colour of its status bar. */
public class YellowConfig {
    private String botId = "";
    /** A colour resource, or -1 for none. */
    private int statusBarColor = -1;
    private String statusBarColorFromHex;

    public String getBotId() {
        return botId;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public String getStatusBarColorFromHex() {
        return statusBarColorFromHex;
    }
}
