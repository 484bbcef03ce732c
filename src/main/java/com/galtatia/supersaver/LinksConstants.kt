package com.galtatia.supersaver

/** The kinds of a super-saver action ("at"); its "al" is a product id, a category id or a URL. */
object LinksConstants {
    const val PRODUCT_LINK = "product_link"
    const val CATEGORY_LINK = "category_link"
    const val DEEP_LINK = "deep_link"
}
