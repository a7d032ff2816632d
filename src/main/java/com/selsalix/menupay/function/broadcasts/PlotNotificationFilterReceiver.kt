/*
 * Hooks into the retail library's notification filtering by overriding filterNotifications, which
 * logs the incoming list and hands it back unchanged.
 */
package com.selsalix.menupay.function.broadcasts

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.net.toUri
import com.selsalix.menupay.R
import com.selsalix.menupay.function.base.SplashActivity
import com.calravik.retail.android.FilterableNotification
import com.calravik.retail.android.NotificationFilterBroadcastReceiver

class PlotNotificationFilterReceiver : NotificationFilterBroadcastReceiver() {

    /**
     * Returning the same list keeps every notification, and an empty input gives an empty output.
     */
    override fun filterNotifications(notifications: List<FilterableNotification>): List<FilterableNotification> {
        Log.e("PLOT", "received notifi $notifications")
        return notifications
    }

    private fun createNotification(notification: FilterableNotification) {
        val intent = Intent(context, SplashActivity::class.java)
        intent.data = notification.data.toUri()
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val resources = context.resources

        Notification.Builder(context).apply {
            setContentIntent(pendingIntent)
            setSmallIcon(R.mipmap.ic_launcher_transparent_inside)
            setColor(resources.getColor(R.color.black))
            setTicker(resources.getString(R.string.app_name))
            setWhen(System.currentTimeMillis())
            setAutoCancel(true)
            setContentTitle(resources.getString(R.string.app_name))
            setContentText(notification.message)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel("plot_channel_id", context.resources.getString(R.string.plot_geoPush_title), NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(channel)
                setChannelId("plot_channel_id")
            }
            notificationManager.notify(0, build())
        }
    }
}
