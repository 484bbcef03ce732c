/*
 * Defines Compose font families from the app's bundled font resources, one family per weight or
 * style variant.
 */
package com.galtatia.util.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.galtatia.R

/**
 * Each family holds a single Font built with the library's default weight and style, so the look
 * of each property comes only from the resource file it loads.
 */
object CustomFont {
    val extraBold = FontFamily(
        Font(
            R.font.extrabold,
        ),
    )
    val standard = FontFamily(
        Font(
            R.font.standard,
        ),
    )
    val bold = FontFamily(
        Font(
            R.font.bold,
        ),
    )
    val boldItalic = FontFamily(
        Font(
            R.font.bolditalic,
        ),
    )
    val italic = FontFamily(
        Font(
            R.font.italic,
        ),
    )
    val semiBold = FontFamily(
        Font(
            R.font.semibold,
        ),
    )
    val regular = FontFamily(
        Font(
            R.font.regular,
        ),
    )
    val light = FontFamily(
        Font(
            R.font.light,
        ),
    )
    val lightItalic = FontFamily(
        Font(
            R.font.lightitalic,
        ),
    )
}
