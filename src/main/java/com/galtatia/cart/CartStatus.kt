package com.galtatia.cart

import com.galtatia.models.outletStructured.SProduct

/** The outcome of a cart operation, for the screen that asked for it. */
sealed class CartStatus

/** Done; a message to show, if any. */
class Result(val message: String? = null) : CartStatus()

/** Refused: [mode] says what the screen does about it, with the product it concerns. */
class Failure(
    val mode: CartOpMode,
    val message: String = "",
    val sProduct: SProduct? = null,
    val toastLength: Int? = null,
    val source: String = ""
) : CartStatus()
