package com.galtatia.cart

import android.os.CountDownTimer
import android.view.View
import java.util.Locale

/**
 * Counts down to the outlet's end of business in the cart's closing strip ("Closing in mm:ss");
 * when it runs out the strip goes and the cart refreshes the outlet timings (and so its buttons).
 */
class OutletClosingTimer(interval: Long, private val fragment: CartFragment) : CountDownTimer(interval, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        if (fragment.view == null) return
        val seconds = millisUntilFinished / 1000
        fragment.textOutletClosed.text = String.format(Locale.getDefault(), "Closing in %02d:%02d", seconds / 60, seconds % 60)
    }

    override fun onFinish() {
        fragment.countDownTimer = null
        if (fragment.view == null) return
        fragment.layoutOutletClosed.visibility = View.GONE
        if (fragment.callOutletTimings == true) {
            fragment.callOutletTimings = false
            fragment.refreshOutletTimingsAndSetButtons()
        }
    }
}
