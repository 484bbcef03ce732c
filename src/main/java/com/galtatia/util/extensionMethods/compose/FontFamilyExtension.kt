/*
 * Adds bold, extraBold and semiBold to FontFamily's companion, each a getter returning
 * CustomFont's family, plus a Color built from a hex string via parseColor.
 */
package com.galtatia.util.extensionMethods.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import com.galtatia.util.compose.CustomFont

val FontFamily.Companion.bold: FontFamily get() = CustomFont.bold
val FontFamily.Companion.extraBold: FontFamily get() = CustomFont.extraBold
val FontFamily.Companion.semiBold: FontFamily get() = CustomFont.semiBold

/** A colour from "#RRGGBB" or "#AARRGGBB". */
fun Color.Companion.fromHex(hex: String): Color = Color(android.graphics.Color.parseColor(hex))
