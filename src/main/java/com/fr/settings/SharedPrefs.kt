/*
 * Stores passes as strings through AppSettings: a pass list is written as JSON with Gson and read
 * back as an array, and a pass id is written as its decimal text. getPassId always reads the cart
 * key, while setPassId writes whatever key it is given.
 */
package com.fr.settings

import android.content.Context
import com.galtatia.models.pass.Pass
import com.google.gson.Gson

/**
 * The purchased passes and the pass put in the cart, kept in the app's preferences (AppSettings).
 */
object SharedPrefs {

    private const val PREF_PURCHASED_PASS = "PREF_PURCHASED_PASS"
    private const val PREF_PASS_IN_CART_ID = "PREF_PASS_IN_CART_ID"

    @JvmStatic
    fun getPassId(context: Context?): Int =
        AppSettings.getValue(context, PREF_PASS_IN_CART_ID, "0")?.toIntOrNull() ?: 0

    @JvmStatic
    fun setPassId(context: Context?, key: String, passId: Int) {
        AppSettings.setValue(context, key, passId.toString())
    }

    @JvmStatic
    fun setPurchasedPassList(context: Context?, passList: List<Pass>?) {
        setPurchasedPassList(context, PREF_PURCHASED_PASS, passList)
    }

    @JvmStatic
    fun setPurchasedPassList(context: Context?, key: String, passList: List<Pass>?) {
        // A null list is passed on as null rather than serialised.
        AppSettings.setValue(context, key, passList?.let { Gson().toJson(it) })
    }

    @JvmStatic
    fun setPassIdAndPurchasedPass(context: Context?, passList: List<Pass>?, passId: Int) {
        setPurchasedPassList(context, passList)
        setPassId(context, PREF_PASS_IN_CART_ID, passId)
    }

    /** The purchased passes stored under [key], else [defaultValue]. */
    @JvmStatic
    fun getPurchasedPassList(context: Context?, key: String, defaultValue: List<Pass>?): List<Pass>? {
        val json = AppSettings.getValue(context, key, null) ?: return defaultValue
        // Parsing into Array<Pass> avoids needing a TypeToken for List<Pass>; a null parse result
        // also yields defaultValue.
        return Gson().fromJson(json, Array<Pass>::class.java)?.toList() ?: defaultValue
    }
}
