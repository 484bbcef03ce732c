package com.galtatia.session

/**
 * The session: the auth token sent as "Bearer" and whether a customer is signed in. Held in
 * memory for the life of the process.
 */
object SessionHelper {

    var sessionToken: String? = null

    var userLoggedIn: Boolean = false

    fun isUserLoggedIn(): Boolean = userLoggedIn
}
