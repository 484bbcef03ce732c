/*
 * Builds the outlet status strip from an OutletStatusData, choosing its message, icon and opening
 * time, and can schedule a wake-up alarm at the outlet's opening time. getOutletStatusView stores
 * the dismiss listener, picks a location, preorder or closed strip and hands inflation to
 * getOutletStatusStrip. For the preorder strip, getOutletTiming formats the first timing's
 * sob_time. The listener field is shared with the strip's close button, so getOutletStatusView
 * must run before any dismiss click. scheduleOutletClosedNotification and
 * shouldShowOutletStatusCurtain do not touch the view or the listener.
 */
package com.galtatia.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtatia.OutletOpenAlarmReceiver
import com.galtatia.R
import com.galtatia.models.OutletStatusData
import com.galtatia.models.outlet.OutletTimings
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class OutletStatusHandler(private val context: Context) {

    /**
     * Assigned only in getOutletStatusView and read by the close button's click handler, so a
     * click before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: OutletStatusStripClickListener

    interface OutletStatusStripClickListener {
        fun onOutletStatusViewDismiss()
    }

    private fun getOutletStatusStrip(
        message: String,
        displayTextResId: Int,
        icon: Int,
        outletTiming: String
    ): View {

        val view = LayoutInflater.from(context).inflate(
            R.layout.outlet_status_view, null
        )
        view.setLayoutParams(
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )
        val outletCloseCurtain = view.findViewById<ImageView>(R.id.button_dismiss)!!
        val outletStatusIcon = view.findViewById<ImageView>(R.id.outletstatus_img)!!
        val openOutletMessage = view.findViewById<CustomTextView>(R.id.header)!!
        val openOutletTiming = view.findViewById<CustomTextView>(R.id.description)!!

        // With a timing, the header is the resource text, a space, the time and "!", for example
        // "<text> 9:30 AM!". With an empty timing it is the resource text alone.
        if (outletTiming.isNotEmpty()) {
            openOutletMessage.text =
                java.lang.String.format("%s %s!", context.getString(displayTextResId), outletTiming)
        } else {
            openOutletMessage.text = context.getString(displayTextResId)
        }
        openOutletTiming.text = message
        outletStatusIcon.setImageResource(icon)
        outletCloseCurtain.setImageResource(R.drawable.ic_close)
        outletCloseCurtain.setOnClickListener { listener.onOutletStatusViewDismiss() }
        return view
    }

    /**
     * Converts the first entry's sob_time to 12-hour text: 13:05:00 gives "1:05 PM" and 09:00:00
     * gives "9 AM". A ParseException leaves the "11 : 00 AM" default. The list must hold at least
     * one entry.
     */
    private fun getOutletTiming(timings: List<OutletTimings>): String {
        var outletOpenTime = "11 : 00 AM"
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val date = sdf.parse(timings[0].sob_time)
            val cal = Calendar.getInstance()
            if (date != null) {
                cal.time = date
            }
            var hrsValue = cal.get(Calendar.HOUR)
            // Calendar.HOUR runs from 0 to 11, so both midnight and noon are shown as 12.
            hrsValue = if (hrsValue == 0) 12 else hrsValue
            // On the hour this adds only a space, so the text reads "9 AM". Otherwise the minutes
            // are zero-padded, so 5 minutes becomes ":05 ".
            val minutes =
                if (cal.get(Calendar.MINUTE) == 0) " " else ":" + cal.get(Calendar.MINUTE)
                    .toString().padStart(2, '0') + " "

            outletOpenTime = StringBuilder()
                .append(hrsValue).append(minutes)
                .append(if (cal.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM").toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return outletOpenTime
    }

    fun getOutletStatusView(
        outletStatusData: OutletStatusData,
        listener: OutletStatusStripClickListener
    ): View {
        this.listener = listener

        // Branch order matters. The default-location strip wins first. An active outlet that is
        // open, or whose timings fail isOutletOpenTimeWithinSobAndCob, gets the preorder strip
        // only when it is closed and preorder is available. Every other case shows the closed
        // strip.
        return when {
            outletStatusData.isOutletDefault -> {
                getOutletStatusStrip(
                    outletStatusData.outletStatusText,
                    R.string.location_status_msg,
                    R.drawable.ic_location_outlet,
                    ""
                )

            }
            outletStatusData.isOutletActive && (outletStatusData.isOutletOpen || !OutletUtils.isOutletOpenTimeWithinSobAndCob(
                outletStatusData.outletTimings
            )) -> {
                if (!outletStatusData.isOutletOpen && outletStatusData.isPreorderAvailable) {
                    getOutletStatusStrip(
                        outletStatusData.outletStatusText,
                        R.string.preorder_status_msg,
                        R.drawable.ic_preorder_outlet,
                        getOutletTiming(outletStatusData.outletTimings)
                    )
                } else {
                    getOutletStatusStrip(
                        outletStatusData.outletStatusText,
                        R.string.closed_status_msg,
                        R.drawable.ic_closed_outlet,
                        ""
                    )
                }
            }

            else -> {
                getOutletStatusStrip(
                    outletStatusData.outletStatusText,
                    R.string.closed_status_msg,
                    R.drawable.ic_closed_outlet,
                    ""
                )

            }
        }
    }

    /**
     * Sets an alarm at the outlet opening time when the current time is within the two hours before it.
     */
    fun scheduleOutletClosedNotification(timings: List<OutletTimings>) {

        // Builds today's window from two hours before opening, with minutes cleared, up to the
        // exact opening time. A sob_time of 10:30 gives a window from 8:00 to 10:30.
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val date = sdf.parse(timings[0].sob_time)
            val cal = Calendar.getInstance()
            cal.set(Calendar.AM_PM, Calendar.AM)
            var hour = date.hours
            hour -= 2
            cal.set(Calendar.HOUR, hour)
            cal.clear(Calendar.MINUTE)
            cal.clear(Calendar.SECOND)
            cal.clear(Calendar.MILLISECOND)
            val startTime = cal.time

            val closingCal = Calendar.getInstance()
            closingCal.set(Calendar.AM_PM, Calendar.AM)
            closingCal.set(Calendar.HOUR, date.hours)
            closingCal.set(Calendar.MINUTE, date.minutes)
            closingCal.set(Calendar.SECOND, date.seconds)
            closingCal.clear(Calendar.MILLISECOND)
            val endTime = closingCal.time

            val currentTime = Calendar.getInstance().time

            // The alarm is set only when the current time lies strictly inside the window. It is
            // an RTC_WAKEUP broadcast to OutletOpenAlarmReceiver at the opening time. Because
            // request code 1 is used with FLAG_UPDATE_CURRENT, a repeated call updates the same
            // pending intent instead of adding a second one.
            if (currentTime.after(startTime) && currentTime.before(endTime)) {
                val openTimeAlarm = Intent(context, OutletOpenAlarmReceiver::class.java)
                val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                manager.set(
                    AlarmManager.RTC_WAKEUP, endTime.time, PendingIntent.getBroadcast(
                        context, 1, openTimeAlarm,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

    }

    /**
     * True only when there is no active order and it is not the case that a preorder is available
     * while the cart holds items.
     */
    fun shouldShowOutletStatusCurtain(outletStatusData: OutletStatusData): Boolean {
        return ((!outletStatusData.activeOrderPresent) &&
                !(outletStatusData.isPreorderAvailable && outletStatusData.cartItemPresent))
    }

}
