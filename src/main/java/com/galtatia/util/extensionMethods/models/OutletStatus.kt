package com.galtatia.util.extensionMethods.models

/** Whether an outlet takes orders now, takes orders for later, or is closed. */
enum class OutletStatus {
    ACTIVE, PREORDER, CLOSED
}
