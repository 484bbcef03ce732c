package com.galtatia.apiclient

import com.galtatia.networkinterface.AuthTokenService
import com.galtatia.session.SessionHelper
import com.galtatia.util.Constants
import com.galtatia.util.RetrofitUtil
import com.galtatia.util.SessionSingletonData
import com.galtatia.util.SessionUtil
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The auth-token calls of the accounts service. Each returns true once a new token is stored in
 * SessionHelper; a reply without meta.code 200 or without the token leaves the session as it was.
 */
object ApiClient {

    private fun service(): AuthTokenService =
        RetrofitUtil.create(AuthTokenService::class.java, Constants.ENDPOINT_ACCOUNTS_BASE_URL)

    private fun JsonObject?.token(name: String): String? =
        if (this?.getAsJsonObject("meta")?.get("code")?.asInt == 200) this.get(name)?.asString else null

    suspend fun refreshAuthToken(): Boolean = withContext(Dispatchers.IO) {
        val token = service().refreshAuthToken(SessionUtil.getHeaders(null)).execute().body().token("auth_token")
        token?.let { SessionHelper.sessionToken = it }
        token != null
    }

    // A device registration gives an unsigned token: the customer is signed out.
    suspend fun getNewAuthToken(): Boolean = withContext(Dispatchers.IO) {
        val data = SessionSingletonData.getInstance()
        val token = service().getNewAuthToken(SessionUtil.getHeaders(null), data.deviceId, 1, data.deviceToken, "android")
            .execute().body().token("unsigned_auth_token")
        token?.let {
            SessionHelper.sessionToken = it
            SessionHelper.userLoggedIn = false
        }
        token != null
    }
}
