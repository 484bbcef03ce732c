package com.galtatia.util;

public class StringUtil {

    // True when the string holds something other than blanks.
    public static boolean exists(String str) {
        return str != null && !str.trim().isEmpty();
    }

    // Null-safe equality: two nulls are equal.
    public static boolean equals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
