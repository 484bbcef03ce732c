/*
 * Registers a one-shot ViewTreeObserver draw listener. The first onDraw reports the start, posts
 * the finish at the front of the main queue and posts its own removal at the back.
 */
package com.galtatia.kpi

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver

/** Calls back when a view's window first starts and finishes drawing. */
object FirstDrawListener {

    interface OnFirstDrawCallback {
        fun onDrawingStart()
        fun onDrawingFinish()
    }

    @JvmStatic
    fun registerFirstDrawListener(view: View?, callback: OnFirstDrawCallback) {
        // For a null view, neither callback is ever called.
        if (view == null) return
        val listener = object : ViewTreeObserver.OnDrawListener {
            private var started = false
            override fun onDraw() {
                // onDraw fires for every frame until the removal runs, so this flag holds each
                // callback to one call.
                if (started) return
                started = true
                callback.onDrawingStart()
                val handler = Handler(Looper.getMainLooper())
                // Front of the queue, so the finish runs right after the current frame's work,
                // ahead of messages already waiting.
                handler.postAtFrontOfQueue { callback.onDrawingFinish() }
                val self = this
                // Removal is posted rather than done here because ViewTreeObserver does not allow
                // removing a draw listener during its own dispatch.
                handler.post { view.viewTreeObserver.removeOnDrawListener(self) }
            }
        }
        view.viewTreeObserver.addOnDrawListener(listener)
    }
}
