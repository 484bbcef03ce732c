package com.galtatia.catalog.filters

/** A product tag chip ("Bestseller", "Spicy" ...): its label and background colour (hex). */
data class Tags(
    val label: String?,
    val bgColor: String?
)
