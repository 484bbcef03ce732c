/*
 * Keeps the session token in SessionHelper and provides ways to read it, store it, check its JWT
 * expiry, build request headers from it, and renew it through ApiClient. Renewal holds a lock on
 * this object and blocks the calling thread until ApiClient returns. updateAuthToken compares the
 * token before and after renewal to decide whether a failed call gets a clone to send again.
 */
package com.galtatia.util

import android.content.Context
import android.util.Base64
import com.galtatia.apiclient.ApiClient
import com.galtatia.session.SessionHelper
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import retrofit2.Call

object SessionUtil {

    /**
     * Holds this object's lock and blocks the calling thread until ApiClient.refreshAuthToken
     * returns. Whatever that call returns becomes this function's return value.
     */
    @JvmStatic
    @Synchronized
    fun getRefreshAuthToken(context: Context?) = synchronized(this) {
        runBlocking {
            ApiClient.refreshAuthToken()
        }
    }


    /**
     * Locks and blocks the same way as getRefreshAuthToken, but asks ApiClient for a new token
     * instead of a refresh.
     */
    @JvmStatic
    @Synchronized
    fun getNewAuthToken(context: Context?) = synchronized(this) {
        runBlocking {
            ApiClient.getNewAuthToken()
        }
    }

    /**
     * Renews the token according to metaCode, then returns a clone of request only if the stored
     * token changed to a non-blank value. For example, 498 with old token a and new token b gives
     * a clone. Any code other than 498 or 401 calls nothing, so the token stays equal and the
     * result is null.
     */
    @JvmStatic
    fun <T> updateAuthToken(
        context: Context?,
        metaCode: Int,
        request: Call<T>
    ): Call<T>? {
        return synchronized(this) {
            // This snapshot is taken before renewal, so comparing it afterwards shows whether
            // ApiClient stored a different token in SessionHelper.
            val oldSessionToken = SessionHelper.sessionToken
            runBlocking {
                // 498: token expired and can be refreshed, 401: a new token is needed
                when(metaCode){
                    498 -> {
                        ApiClient.refreshAuthToken()
                    }
                    401 -> {
                        ApiClient.getNewAuthToken()
                    }
                }
            }
            val newSessionToken = SessionHelper.sessionToken
            if (newSessionToken != null && newSessionToken.isNotBlank() && oldSessionToken != newSessionToken) {
                // A Retrofit Call can be executed only once, so sending the request again needs a
                // clone.
                val newRequest = request.clone()
                newRequest.request().newBuilder().header("Authorization", "Bearer $newSessionToken")
                    .build()
                newRequest
            } else {
                null
            }
        }
    }

    @JvmStatic
    fun getAuthToken(context: Context?): String {
        // A null token becomes an empty string, so callers never receive null.
        return SessionHelper.sessionToken ?: ""
    }

    @JvmStatic
    fun setAuthToken(context: Context?, authToken: String?) {
        SessionHelper.sessionToken = authToken
    }

    @JvmStatic
    fun isTokenExpired(): Boolean {
        // The session token is a JWT: its payload's "exp" claim is the expiry in epoch seconds. A
        // missing or unreadable token counts as expired.
        val exp = try {
            val payload = String(Base64.decode(SessionHelper.sessionToken!!.split(".")[1], Base64.URL_SAFE))
            JsonParser.parseString(payload).asJsonObject["exp"].asLong
        } catch (e: Exception) {
            0L
        }
        // exp is in seconds and the clock is in milliseconds, so exp 1000 becomes 1,000,000 ms.
        // The fallback 0 is always at or below the clock, so it counts as expired.
        return exp * 1000 <= System.currentTimeMillis()
    }

    @JvmStatic
    fun isUserLoggedIn(
        context: Context?
    ): Boolean {
        return SessionHelper.isUserLoggedIn()
    }

    @JvmStatic
    fun getHeaders(context: Context?): HashMap<String, String> {
        val sessionToken = SessionHelper.sessionToken
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Authorization"] = "Bearer $sessionToken"
        return headers
    }

    @JvmStatic
    fun getHeaders(context: Context?, apiName: String): HashMap<String, String> {
        // Starts from the base headers, so any apiName other than V1, V2 or V3 keeps the JSON
        // Content-Type and still gets the Accept header.
        val headers = getHeaders(context)
        headers["Accept"] = "application/vnd.phpl.v2"
        when (apiName) {
            "V1", "V2" -> {
                headers["Content-Type"] = "application/x-www-form-urlencoded"
            }
            "V3" -> {
                headers["Content-Type"] = "application/json"
            }
        }
        return headers
    }
}
