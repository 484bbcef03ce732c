package com.galtatia.session

/**
 * The session: the auth token sent as "Bearer" and whether a customer is signed in. Held in
 * memory for the life of the process.
 */
object SessionHelper {

    var sessionToken: String? = null

    var userLoggedIn: Boolean = false

    fun isUserLoggedIn(): Boolean = userLoggedIn

    private val sessionId = java.util.UUID.randomUUID().toString()

    /** Identifies this run of the app in analytics events. */
    fun getSessionId(): String = sessionId

    /** The auth headers of a JSON call. */
    fun getHeaderMap(): HashMap<String, String?> =
        hashMapOf("Content-Type" to "application/json", "Authorization" to "Bearer $sessionToken")

    /** The auth headers with the API [version] the call asks for. */
    fun getHeaderMap(version: Int): HashMap<String, String?> =
        getHeaderMap().apply { put("Accept", "application/vnd.phpl.v$version") }
}
