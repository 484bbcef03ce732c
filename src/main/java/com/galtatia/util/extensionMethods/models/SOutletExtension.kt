/*
 * Maps an outlet's flags to a single OutletStatus value.
 */
package com.galtatia.util.extensionMethods.models

import com.galtatia.models.outletStructured.SOutlet

fun SOutlet.getOutletStatus(): OutletStatus {
    // Only a non-default, active outlet can be ACTIVE or PREORDER, and being open takes precedence
    // over preorder. For example, isDflt false, isActive true, isOpen false and preorder available
    // gives PREORDER.
    return if (!this.isDflt) {
        if (this.isActive) {
            if (this.isOpen) {
                OutletStatus.ACTIVE
            } else if (this.isPreorder_available) {
                OutletStatus.PREORDER
            } else {
                OutletStatus.CLOSED
            }
        } else {
            OutletStatus.CLOSED
        }
    } else {
        OutletStatus.CLOSED
    }
}
