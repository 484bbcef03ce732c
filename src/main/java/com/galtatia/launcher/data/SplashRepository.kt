/*
 * Wraps the tracking call so that any exception it throws is caught and dropped. The Response,
 * successful or not, is ignored.
 */
package com.galtatia.launcher.data

import javax.inject.Inject

class SplashRepository @Inject constructor(private val service: SplashService) {
    suspend fun trackLink(url: String) {
        try {
            service.trackLink(url)
        } catch (e: Exception) {
            // Tracking never holds up the start.
        }
    }
}
