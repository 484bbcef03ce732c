/*
 * Holds the display data for one product cell in the Wish To Repeat list. Prices are optional
 * strings, and the cart quantity can be changed on an existing cell. The companion holds the
 * category label.
 */
package com.galtatia.categoryAndMenu.wishToRepeat

import com.galtatia.catalog.filters.Tags
import com.galtatia.util.extensionMethods.models.OutletStatus.AddToCartButtonState

data class WishToRepeatUICellDataModel(
    val productID: Int,
    val productName: String,
    val imageUrl: String,
    val offerPrice: String?,
    val price: String?,
    val isSoldOut: Boolean,
    val addToCartButtonState: AddToCartButtonState,
    val isVeg: Boolean,
    var cartQuantity: Int = 0,
    val tags: List<Tags>
) {

    companion object {
        const val WISH_TO_REPEAT_CATEGORY = "Wish To Repeat?"

        /**
         * Builds a fixed sample cell with an empty image URL and no tags.
         */
        fun mockkItem() = WishToRepeatUICellDataModel(
            productID =4727,
            productName = "Good",
            imageUrl = "",
            offerPrice = "123",
            price = "253",
            isSoldOut = false,
            addToCartButtonState = AddToCartButtonState.ENABLED,
            isVeg = true,
            cartQuantity = 0,
            tags = listOf()
        )
    }
}
