package com.galtatia.models

/**
 * One card of the home screen's bottom strip: its type (cart, tracking, feedback ...), texts and
 * button label.
 */
class NavigationStrip(
    val strip_type: String?,
    val header: String?,
    val description: String?,
    val button: String?
)
