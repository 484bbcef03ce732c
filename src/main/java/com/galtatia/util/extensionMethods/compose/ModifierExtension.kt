/*
 * Compose Modifier helpers for hiding an element by sizing it to zero, drawing a rounded
 * background with a border, and painting a soft shadow behind content.
 */
package com.galtatia.util.extensionMethods.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.visible(isVisible: Boolean): Modifier {
    // A hidden element stays in composition and keeps its state. Only its size is forced to 0dp.
    return if (isVisible) this else this.then(Modifier.size(0.dp))
}

fun Modifier.roundedBorder(
    radius: Dp = 4.dp,
    borderColor: Color = Color.Black,
    borderWidth: Dp = 1.dp,
    backgroundColor: Color = Color.Transparent
): Modifier {
    // The background comes before the border, so the border is drawn over the fill, and both share
    // the same corner radius.
    return this
        .background(backgroundColor, RoundedCornerShape(radius))
        .border(borderWidth, borderColor, RoundedCornerShape(radius))
}

fun Modifier.customShadow(
    shadowColor: Color = Color.Black.copy(alpha = 0.07f),
    offsetX: Dp = 0.dp,
    offsetY: Dp = 8.dp,
    blurRadius: Dp = 20.dp
): Modifier = this.drawBehind {
    val shadowColorInt = shadowColor.toArgb()
    val transparentColorInt = android.graphics.Color.TRANSPARENT

    val paint = Paint()
    paint.asFrameworkPaint().apply {
        // The fill is transparent, so only the shadow layer shows. With the defaults, it is black
        // at 7% alpha, shifted 8dp down and blurred over 20dp.
        color = transparentColorInt
        setShadowLayer(blurRadius.toPx(), offsetX.toPx(), offsetY.toPx(), shadowColorInt)
    }

    val width = this.size.width
    val height = this.size.height

    // The corner radius is fixed at 8dp whatever radius roundedBorder uses, and the rectangle
    // covers the whole drawing area.
    drawIntoCanvas { canvas ->
        canvas.drawRoundRect(
            0f,
            0f,
            width,
            height,
            8.dp.toPx(),
            8.dp.toPx(),
            paint
        )
    }
}
