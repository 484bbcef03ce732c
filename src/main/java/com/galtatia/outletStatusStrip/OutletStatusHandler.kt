package com.galtatia.outletStatusStrip

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.galtatia.OutletOpenAlarmReceiver
import com.galtatia.R
import com.galtatia.models.outlet.OutletTimings
import com.galtatia.util.CustomTextView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Builds the outlet status curtain (default location, preorder, closed) that screens show in place
 * of their strips, and the alarm for the outlet's opening time.
 */
class OutletStatusHandler(private val context: Context) {

    enum class Screen { MAIN, CATEGORY, MENU, CART }

    interface OutletStatusStripClickListener {
        fun onOutletStatusRefresh()
    }

    /** No curtain while an order is running, nor for a preordering outlet with items in the cart. */
    fun shouldShowOutletStatusCurtain(status: OutletStatus, screen: Screen): Boolean =
        status.state != OutletStatus.OutletStates.OPEN && !status.hasRunningOrders &&
            !(status.isPreorderAvailable && status.hasCartItems)

    fun getOutletStatusView(status: OutletStatus, listener: OutletStatusStripClickListener): View {
        val view = LayoutInflater.from(context).inflate(R.layout.outlet_status_view, null)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val (text, icon, timing) = when (status.state) {
            OutletStatus.OutletStates.DEFAULT_LOCATION -> Triple(R.string.location_status_msg, R.drawable.ic_location_outlet, "")
            OutletStatus.OutletStates.PREORDER -> Triple(R.string.preorder_status_msg, R.drawable.ic_preorder_outlet, getOutletTiming(status.timings))
            else -> Triple(R.string.closed_status_msg, R.drawable.ic_closed_outlet, "")
        }
        view.findViewById<CustomTextView>(R.id.header)!!.text =
            if (timing.isNotEmpty()) String.format("%s %s!", context.getString(text), timing) else context.getString(text)
        view.findViewById<CustomTextView>(R.id.description)!!.text = status.message
        view.findViewById<ImageView>(R.id.outletstatus_img)!!.setImageResource(icon)
        val refresh = view.findViewById<ImageView>(R.id.button_dismiss)!!
        refresh.visibility = if (status.allowRefresh) View.VISIBLE else View.GONE
        refresh.setOnClickListener { listener.onOutletStatusRefresh() }
        return view
    }

    // The first slot's opening time as "11 AM" or "7:30 PM"; "11 AM" when it cannot be read.
    private fun getOutletTiming(timings: List<OutletTimings>): String = try {
        val cal = Calendar.getInstance()
        cal.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(timings[0].sob_time)!!
        val hours = cal.get(Calendar.HOUR).let { if (it == 0) 12 else it }
        val minutes = if (cal.get(Calendar.MINUTE) == 0) "" else String.format(Locale.US, ":%02d", cal.get(Calendar.MINUTE))
        "$hours$minutes " + if (cal.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"
    } catch (e: Exception) {
        "11 AM"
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
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
}
