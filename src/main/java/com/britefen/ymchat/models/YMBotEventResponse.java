package com.britefen.ymchat.models;

/** An event of the chat bot: its code (e.g. "bot-closed") and data. */
public class YMBotEventResponse {
    private final String code;
    private final String data;
    private final boolean internalEvent;

    public YMBotEventResponse(String code, String data, Boolean internalEvent) {
        this.code = code;
        this.data = data;
        this.internalEvent = internalEvent;
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
