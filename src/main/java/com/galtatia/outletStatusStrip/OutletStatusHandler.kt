package com.galtatia.outletStatusStrip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

/** The outlet-status curtain of the menu, category and cart screens. */
class OutletStatusHandler(private val context: Context) {

    enum class Screen {
        MENU,
        CATEGORY,
        CART
    }

    interface OutletStatusStripClickListener {
        fun onOutletStatusRefresh()
    }

    /**
     * Shown when the outlet can't take an order now (inactive, closed, or pre-order only), or the
     * server reports an error; an evaluated OPEN outlet with no error shows nothing. A status not
     * yet evaluated (NO_STATE) is shown when the server sent a message.
     */
    fun shouldShowOutletStatusCurtain(status: OutletStatus, screen: Screen): Boolean = when (status.state) {
        OutletStatus.OutletStates.OPEN -> status.error
        OutletStatus.OutletStates.NO_STATE, null -> status.error || !status.isActive || !status.isOpen || !status.message.isNullOrEmpty()
        else -> true
    }

    fun getOutletStatusView(status: OutletStatus, listener: OutletStatusStripClickListener): View {
        val view = LayoutInflater.from(context).inflate(com.galtatia.R.layout.layout_outlet_status_strip, null, false)
        view.findViewById<TextView>(com.galtatia.R.id.text_outlet_status_heading)!!.text = status.heading
        view.findViewById<TextView>(com.galtatia.R.id.text_outlet_status_message)!!.text = status.message
        listOf(com.galtatia.R.id.text_outlet_status_subtitle to status.subtitle, com.galtatia.R.id.text_outlet_status_footer to status.footer)
            .forEach { (id, text) ->
                view.findViewById<TextView>(id)!!.apply {
                    this.text = text
                    visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        view.findViewById<View>(com.galtatia.R.id.button_outlet_status_refresh)!!.apply {
            visibility = if (status.allowRefresh) View.VISIBLE else View.GONE
            setOnClickListener { listener.onOutletStatusRefresh() }
        }
        return view
    }
}
