package com.galtatia.launcher.models

/** A failure of the link tracking the app was opened with, as Events.dubLog reports it. */
data class DubTrackError(val code: Int, val message: String, val utmQuery: String?)
