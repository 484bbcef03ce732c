package com.galtatia.models.meta;

/**
 * The meta block of a backend reply: a status code with the message, heading and icon the app
 * shows for it.
 */
public class Meta {
    private int code;
    private String message;
    private String heading;
    private String icon;
    private boolean allow_refresh;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public String getHeading() {
        return this.heading;
    }

    public String getIcon() {
        return this.icon;
    }

    public boolean isAllow_refresh() {
        return this.allow_refresh;
    }

    /**
     * Only a 2xx code is a success; callers branch on other codes (301, 304, 308, 405, 601, 602)
     * themselves.
     */
    public boolean isError() {
        return this.code < 200 || this.code >= 300;
    }
}
