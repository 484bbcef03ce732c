package com.galtatia.categoryAndMenu.search

import android.content.Context
import com.fr.settings.AppSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

/**
 * Recent menu searches per brand id, newest first, read from the shared preferences when the
 * repository is made and written back by [writeRecentSearchSharedPref].
 */
class MenuSearchRepository @Inject constructor(private val context: Context) {

    val recentSearchMap: MutableMap<Int, MutableList<String>> = readRecentSearchSharedPref()

    private fun readRecentSearchSharedPref(): MutableMap<Int, MutableList<String>> {
        val json = AppSettings.getValue(context, PREF_RECENT_MENU_SEARCHES, null)
        if (json.isNullOrEmpty()) return mutableMapOf()
        val type = object : TypeToken<MutableMap<Int, MutableList<String>>>() {}.type
        return Gson().fromJson<MutableMap<Int, MutableList<String>>>(json, type) ?: mutableMapOf()
    }

    fun writeRecentSearchSharedPref() {
        AppSettings.setValue(context, PREF_RECENT_MENU_SEARCHES, Gson().toJson(recentSearchMap))
    }

    companion object {
        const val PREF_RECENT_MENU_SEARCHES = "PREF_RECENT_MENU_SEARCHES"
    }
}
