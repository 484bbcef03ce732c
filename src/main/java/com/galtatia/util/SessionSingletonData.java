package com.galtatia.util;

import com.galtatia.session.SessionHelper;

/**
 * The session values the network layer reads. The auth token and the signed-in state are those of
 * SessionHelper, so that RetrofitUtil and SessionUtil share one store. The device id and push
 * token stay null until the code that learns them sets them.
 */
public class SessionSingletonData {

    private static final SessionSingletonData instance = new SessionSingletonData();

    private String deviceId;

    private String deviceToken;

    public static SessionSingletonData getInstance() {
        return instance;
    }

    public String getAuthToken() {
        return SessionUtil.getAuthToken(null);
    }

    public void setAuthToken(String authToken) {
        SessionUtil.setAuthToken(null, authToken);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setUserLoggedIn(boolean userLoggedIn) {
        SessionHelper.INSTANCE.setUserLoggedIn(userLoggedIn);
    }
}
