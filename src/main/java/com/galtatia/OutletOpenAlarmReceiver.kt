/*
 * Each alarm posts one notification saying the outlet is open. The notification goes on a channel
 * created during the call, uses the app name as its title and is dismissed when tapped.
 */
package com.galtatia

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat

/** At the outlet's opening time: tells the customer that the outlet they found closed is open. */
class OutletOpenAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists changes nothing, so repeating this on every alarm
        // has no extra effect.
        manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        // Because the id is fixed at 1, a later alarm replaces the earlier notification instead of
        // adding a second one.
        manager.notify(1, NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_preorder_outlet)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.outlet_open_msg))
            .setAutoCancel(true)
            .build())
    }

    private companion object {
        const val CHANNEL = "outlet_open"
    }
}
