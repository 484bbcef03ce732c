/*
 * Builds Coil objects for a Context: an image loader that decodes GIFs, and a request that loads a
 * URL at its full size.
 */
package com.galtatia.util.extensionMethods.compose

import android.content.Context
import android.os.Build
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import coil.util.DebugLogger
import okhttp3.OkHttpClient

/**
 * Each call builds a new loader with its own OkHttp client. The platform ImageDecoder path is
 * added only on API 28 and above. The GIF decoder is always present, and cache headers from the
 * server are ignored.
 */
fun Context.getImageLoader(): ImageLoader {
    return ImageLoader.Builder(this)
        .okHttpClient { OkHttpClient.Builder().build() }
        .components {
            add(GifDecoder.Factory())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            }
        }
        .respectCacheHeaders(false)
        .logger(DebugLogger())
        .crossfade(true)
        .build()
}

fun Context.getImageRequest(imageUrl: String): ImageRequest {
    return ImageRequest.Builder(this)
        .data(imageUrl)
        .size(Size.ORIGINAL)
        .build()
}
