/*
 * Holds the meta object Gson reads from a backend reply: its code, message and error flag, each
 * bound to the JSON key named in its annotation.
 */
package com.galtatia.networkwrapper.models;

import com.google.gson.annotations.SerializedName;

/**
 * The "meta" object of a backend reply.
 */
public class Meta {
    /**
     * Gson leaves code at 0 when the reply has no code key.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("error")
    private boolean error;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isError() {
        return this.error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
