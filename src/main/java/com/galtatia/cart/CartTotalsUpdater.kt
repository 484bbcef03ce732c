package com.galtatia.cart

import com.galtatia.models.outletStructured.SProduct

/**
 * Updates the cart total values by recalculating the gross total and total price
 * based on the current product list.
 */
internal fun CartViewModel.updateCartTotals(productList: List<SProduct>) {
    // Both totals are recomputed from the same list, so gross and net prices always reflect one
    // product snapshot.
    cartTotalGrossPrice.value = calculateGrossTotal(productList)
    cartTotalPrice.value = calculateTotalPrice(productList)
}
