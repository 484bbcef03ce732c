package com.galtatia.networkwrapper;

/**
 * Receives the outcome of an {@link OkHttpTask} on the main thread. {@code code} is the task's
 * request code, or 498 when the server reports an expired session (restart the task with fresh
 * headers); {@code url} is the requested URL.
 */
public interface OkHttpTaskListener {

    void onTaskComplete(OkHttpTask task, String result, int code, String url);

    void noAvailableInternetConnection(String message, int requestCode);
}
