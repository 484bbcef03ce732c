package com.galtatia.util.extensionMethods.models

/** Whether an outlet takes orders now, only for later, or not at all. */
enum class OutletStatus {
    ACTIVE,
    PREORDER,
    CLOSED;

    /** Whether a product card's add button takes taps. */
    enum class AddToCartButtonState {
        ENABLED,
        DISABLED
    }
}
