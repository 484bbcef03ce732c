package com.galtatia.repositories

import android.content.Context
import com.galtatia.networkwrapper.models.Meta
import com.galtatia.util.SessionUtil
import com.google.gson.Gson
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import retrofit2.HttpException
import java.lang.ref.WeakReference

/**
 * Base of the repositories that hold a (weak) context and parse with Gson.
 */
open class AbsRepository(private val contextReference: WeakReference<Context>?) {

    val gson = Gson()

    // A function, not a property: the Kotlin repositories keep their own private `context`.
    fun getContext(): Context? = contextReference?.get()

    /** Refreshes the session token once it has expired, so the next call carries a valid one. */
    fun verifyJWT() {
        if (SessionUtil.isTokenExpired()) SessionUtil.getRefreshAuthToken(getContext())
    }

    /** The meta of a failed call: the server's from an HTTP error body, else the exception's message. */
    fun parseHttpException(e: Exception): Meta {
        val meta = (e as? HttpException)?.response()?.errorBody()?.string()?.let {
            try {
                gson.fromJson(it, com.google.gson.JsonObject::class.java)?.get("meta")?.let { m -> gson.fromJson(m, Meta::class.java) }
            } catch (ignored: Exception) {
                null
            }
        } ?: Meta().apply {
            code = (e as? HttpException)?.code() ?: 0
            message = e.message
        }
        meta.setError(true)
        return meta
    }

    /** false once a call was refused for the session, true once one was accepted. */
    @JvmField
    protected val authorizationSLE = MutableLiveData<Boolean>()

    /** false once a call failed for want of a network. */
    @JvmField
    protected val internetAvailabilitySLE = MutableLiveData<Boolean>()

    fun getUnauthorizedSLE(): LiveData<Boolean> = authorizationSLE

    fun getInternetAvailabilitySLE(): LiveData<Boolean> = internetAvailabilitySLE

    /** The server refused the session (HTTP 401). */
    fun isUnauthorized(response: retrofit2.Response<*>): Boolean = response.code() == 401
}
