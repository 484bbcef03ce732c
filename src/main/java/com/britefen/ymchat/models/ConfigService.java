/*
 * Process-wide holder of one YellowConfig, created lazily under the class lock; readers such as
 * the chat fragment see whatever setConfigData stored last.
 */
package com.britefen.ymchat.models;

/** Holds the chat bot's configuration. */
public class ConfigService {

    private static ConfigService instance;
    /**
     * Starts as a default YellowConfig, so getConfig returns non-null until null is stored.
     */
    private YellowConfig config = new YellowConfig();

    public static synchronized ConfigService getInstance() {
        if (instance == null) {
            instance = new ConfigService();
        }
        return instance;
    }

    public YellowConfig getConfig() {
        return config;
    }

    public void setConfigData(YellowConfig config) {
        this.config = config;
    }
}
