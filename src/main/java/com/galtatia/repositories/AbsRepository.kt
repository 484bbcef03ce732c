package com.galtatia.repositories

import android.content.Context
import com.google.gson.Gson
import java.lang.ref.WeakReference

/**
 * Base of the repositories that hold a (weak) context and parse with Gson.
 */
open class AbsRepository(private val contextReference: WeakReference<Context>?) {

    val gson = Gson()

    val context: Context? get() = contextReference?.get()
}
