/*
 * Embeds a Fresco SimpleDraweeView in Compose. factory builds the view once with the placeholder
 * and scale type, and update loads imageUrl through FrescoClient after creation and again on later
 * recompositions.
 */
package com.galtatia.views

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.galtatia.util.FrescoClient

/** A Fresco image in Compose: [imageUrl] scaled by [scaleType], [placeholderResId] until it loads. */
@Composable
fun SimpleDraweeViewComposable(imageUrl: String, placeholderResId: Int, scaleType: ScalingUtils.ScaleType) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            SimpleDraweeView(context).apply {
                // The placeholder and scale type are read only in factory, so changing them later
                // does not reach a view that already exists.
                hierarchy.setPlaceholderImage(placeholderResId)
                hierarchy.actualImageScaleType = scaleType
            }
        },
        update = { view -> FrescoClient.loadImageIntoDraweeView(view, imageUrl) }
    )
}
