/*
 * Stores and reads app settings as string values in one private SharedPreferences file, looked up
 * by the key constants declared here. Every accessor takes a nullable Context; with no context,
 * reads return the caller's default, and writes or clears do nothing and return null where they
 * return a value. Each call wraps its work in runBlocking on Dispatchers.IO, so the calling thread
 * waits until the preference work returns. postValue only queues its disk write, while setValue
 * and the clear methods commit synchronously. resetCatalog builds on setValue to reset the catalog
 * request keys in one call.
 */
package com.fr.settings

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object AppSettings {
    /**
     * Keys share one preference file, so any two constants with equal strings would overwrite each
     * other's values.
     */
    const val PREF_SERVICE_TYPE = "PREF_SERVICE_TYPE"
    const val PREF_USER_ADDRESS = "PREF_USER_ADDRESS"
    const val PREF_AGENT_OFFER_ID = "PREF_AGENT_OFFER_ID"
    const val PREF_USER_DATA :String = "PREF_USER_DATA"
    const val PREF_NOTIFICATION_LIST :String = "PREF_NOTIFICATION_LIST"
    const val PREF_FAQS_LIST :String = "PREF_FAQS_LIST"
    const val PREF_OFFER_DETAILS :String = "PREF_OFFER_DETAILS"
    const val PREF_OPENS_AT = "PREF_OPENS_AT"
    const val PREF_CONTEST_INFO :String = "PREF_CONTEST_INFO"
    const val PREF_PASS_DETAILS :String = "PREF_PASS_DETAILS"
    const val PREF_SOUTLET = "PREF_SOUTLET"
    const val PREF_FEEDBACK_SCREEN_DISMISS = "PREF_FEEDBACK_SCREEN_DISMISS"
    const val PREF_CART_LIST :String = "PREF_CART_LIST"
    const val PREF_MAX_ITEM_QUANTITY :String = "PREF_MAX_ITEM_QUANTITY"
    const val PREF_MAX_TOTAL_QUANTITY: String = "PREF_MAX_TOTAL_QUANTITY"
    const val PREF_CREDIT_BALANCE = "PREF_CREDIT_BALANCE"
    const val PREF_SHOULD_REFRESH_ORDER = "PREF_SHOULD_REFRESH_ORDER"
    const val PREF_SHOULD_REFRESH_ORDER_MGMT = "PREF_SHOULD_REFRESH_ORDER_MGMT"
    const val PREF_PSLA_RESPONSE = "PREF_PSLA_RESPONSE"
    const val PREF_OUTLET_ID:String = "PREF_OUTLET_ID"
    const val PREF_SEARCHED_SELECTED_LOCATION = "PREF_SEARCHED_SELECTED_LOCATION"
    const val PREF_META_CATALOG = "PREF_META_CATALOG"
    const val PREF_DISMISSED_FEEDBACK_STRIP = "PREF_DISMISSED_FEEDBACK_STRIP"
    const val PREF_MENU_ID = "PREF_MENU_ID"
    const val PREF_LATITUDE = "PREF_LATITUDE"
    const val PREF_LONGITUDE = "PREF_LONGITUDE"
    const val PREF_ISDEFAULT_LOC = "PREF_ISDEFAULT_LOC"
    const val PREF_VIDEO_PLATING_URL :String = "PREF_VIDEO_PLATING_URL"
    const val PREF_VIDEO_PLATING_COUNTER :String = "PREF_VIDEO_PLATING_COUNTER"
    const val PREF_OUTLET_SERVICE_DETAILS :String = "PREF_OUTLET_SERVICE_DETAILS"
    const val PREF_APP_REVIEW_MONTH_COUNTER = "PREF_APP_REVIEW_MONTH_COUNTER"
    const val PREF_APP_REVIEW_LAST_MONTH = "PREF_APP_REVIEW_LAST_MONTH"
    const val PREF_APP_REVIEW_LAST_YEAR = "PREF_APP_REVIEW_LAST_YEAR"
    const val PREF_APP_REVIEW_YEAR_COUNTER = "PREF_APP_REVIEW_YEAR_COUNTER"
    const val PREF_SHOWMSG_CARTUPDATE = "PREF_SHOWMSG_CARTUPDATE"
    const val IMAGE_CACHING_VERSION = "IMAGE_CACHING_VERSION"
    /**
     * The stored key has no PREF_ prefix, unlike the constant's name, so lookups must go through
     * this constant rather than a rebuilt string.
     */
    const val PREF_MULTI_BRAND_ORDER_ALLOWED = "MULTI_BRAND_ORDER_ALLOWED"

    const val PREF_INSTALL_REFERRER: String = "PREF_INSTALL_REFERRER"
    /**
     * Every method opens this same file in MODE_PRIVATE, so all keys live in one namespace.
     */
    private const val SHARED_PREF_NAME = "com.galtatia.sharedpreference"

    const val CATALOG_REQ_OUTLET_ID = "CATALOG_REQ_OUTLET_ID"
    const val CATALOG_REQ_AGENT_ID = "CATALOG_REQ_AGENT_ID"
    const val CATALOG_REQ_NOF = "CATALOG_REQ_NOF"
    const val CATALOG_REQ_SERVICE_TYPE = "CATALOG_REQ_SERVICE_TYPE"

    const val PREF_ORDER_TRANSACTION_ID = "PREF_ORDER_TRANSACTION_ID"
    const val PREF_FILTER_DATA = "PREF_FILTER_DATA"
    const val PREF_FILTER_ACTIVE_TAG = "PREF_FILTER_ACTIVE_TAG"
    const val PREF_SAVED_ADDRESSES = "PREF_SAVED_ADDRESSES"
    const val PREF_WHATSAPP_OFFER = "PREF_WHATSAPP_OFFER"
    const val PREF_CART_PAYABLES = "PREF_CART_PAYABLES"

    @JvmStatic
    fun getValue(context: Context?, key: String, defaultValue: String?): String? = runBlocking(Dispatchers.IO) {
        var value = defaultValue
        if (context != null) {
            value = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
                .getString(key, defaultValue)
        }
        value
    }

    @JvmStatic
    fun postValue(context: Context?, key: String, value: String?): Unit? = runBlocking(Dispatchers.IO) {
        if (context != null) {
            val preference = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
            // apply() updates the in-memory map at once but writes to disk asynchronously, so a
            // read right after sees the new value.
            preference.edit().putString(key, value).apply()
        } else {
            null
        }
    }

    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun setValue(context: Context?, key: String, value: String?) {
        // The commit result is discarded, so callers cannot learn whether the disk write failed.
        runBlocking(Dispatchers.IO) {
            if (context != null) {
                context
                    .getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putString(key, value)
                    .commit()
            }
        }
    }

    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun clearAllPrefs(context: Context?): Boolean? = runBlocking(Dispatchers.IO) {
        var status: Boolean? = null
        if (context != null) {
            status = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit()
        }
        status
    }

    @SuppressLint("ApplySharedPref")
    fun clearSpecificKeyPrefs(context: Context?, key: String): Boolean? = runBlocking(Dispatchers.IO) {
        var status: Boolean? = null
        if (context != null) {
            status = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .remove(key)
                .commit()
        }
        status
    }

    @JvmStatic
    fun resetCatalog(context: Context?) {
        // Six separate commits rather than one edit, so a failure partway can leave some catalog
        // keys reset and others not. Because setValue with null removes a key, later reads of
        // those keys return the caller's default.
        this.setValue(context, CATALOG_REQ_NOF, "true")
        this.setValue(context, CATALOG_REQ_AGENT_ID, null)
        this.setValue(context, CATALOG_REQ_OUTLET_ID, null)
        this.setValue(context, CATALOG_REQ_SERVICE_TYPE, null)
        this.setValue(context, PREF_AGENT_OFFER_ID, null)
        this.setValue(context, PREF_SERVICE_TYPE, null)
    }
}
