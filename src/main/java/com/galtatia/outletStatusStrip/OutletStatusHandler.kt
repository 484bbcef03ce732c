package com.galtatia.outletStatusStrip

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.galtatia.OutletOpenAlarmReceiver
import com.galtatia.models.outlet.OutletTimings
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The outlet-status curtain of the menu, category and cart screens. */
class OutletStatusHandler(private val context: Context) {

    enum class Screen {
        MAIN,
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

    /** An alarm at the first slot's opening time today, set when that time is less than two hours away. */
    fun scheduleOutletClosedNotification(timings: List<OutletTimings>?) {
        try {
            val opening = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(timings!![0].sob_time)!!
            val open = Calendar.getInstance().apply { time = opening }
            val openToday = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, open.get(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, open.get(Calendar.MINUTE))
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val now = System.currentTimeMillis()
            if (now < openToday.timeInMillis && now > openToday.timeInMillis - 2 * 60 * 60 * 1000L) {
                val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                manager.set(AlarmManager.RTC_WAKEUP, openToday.timeInMillis, PendingIntent.getBroadcast(
                    context, 1, Intent(context, OutletOpenAlarmReceiver::class.java),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            }
        } catch (e: Exception) {
            // No readable opening time: no alarm.
        }
    }
}
