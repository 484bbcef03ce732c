package com.galtatia.cart

/** What the screen does when the cart refuses an add. */
enum class CartOpMode {
    DIALOG,
    TOAST,
    SHOW_PRODUCT_CUSTOMIZATION_BOTTOM_SHEET,
    SHOW_PRODUCT_CUSTOMIZATION_ACTIVITY,
    OUTLET_NON_SERVICEABLE
}
