package com.galtatia.util

import android.os.Bundle

/** The map as a Bundle: primitive and String values are carried, values of other types are left out. */
fun Map<String, Any?>.toBundle(): Bundle = Bundle().also { bundle ->
    for ((key, value) in this) {
        when (value) {
            is Boolean -> bundle.putBoolean(key, value)
            is Char -> bundle.putChar(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is String -> bundle.putString(key, value)
        }
    }
}
