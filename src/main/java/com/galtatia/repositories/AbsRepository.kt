package com.galtatia.repositories

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.networkwrapper.models.Meta
import com.galtatia.session.SessionHelper
import com.galtatia.util.SessionUtil
import retrofit2.HttpException
import java.lang.ref.WeakReference

/**
 * Base of the repositories that hold a (weak) context and parse with Gson.
 */
open class AbsRepository(private val contextReference: WeakReference<Context>?) {

    val gson = Gson()

    val context: Context? get() = contextReference?.get()

    /** Refreshes the session token once it has expired, so that the next call carries a valid one. */
    fun verifyJWT() {
        if (SessionHelper.sessionToken != null && SessionUtil.isTokenExpired()) {
            SessionUtil.getRefreshAuthToken(context)
        }
    }

    /** The meta of a failed call: the server's own from an HTTP error body, else one with the failure's message. */
    fun parseHttpException(e: Exception): Meta {
        val body = (e as? HttpException)?.response()?.errorBody()?.string()
        val meta = body?.let { runCatching { gson.fromJson(JsonParser.parseString(it).asJsonObject["meta"], Meta::class.java) }.getOrNull() }
        return meta ?: Meta().apply {
            code = (e as? HttpException)?.code() ?: 0
            message = e.message
            isError = true
        }
    }
}
