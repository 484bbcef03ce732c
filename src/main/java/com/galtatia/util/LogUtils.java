/*
 * Thin pass-throughs to android.util.Log at verbose, debug and error levels, plus helpers that
 * build a tag from a class's simple name or return a given string.
 */
package com.galtatia.util;

import android.util.Log;

public class LogUtils {

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static String makeLogTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static String makeLogTag(String name) {
        return name;
    }
}
