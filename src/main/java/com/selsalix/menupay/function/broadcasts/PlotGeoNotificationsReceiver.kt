/*
 * Handles notification broadcasts from the retail library by reading the "notification" extra as a
 * NotificationTrigger and acting only when it carries data. A FilterableNotification opens
 * SplashActivity with that data as its URI and the broadcast's extras, while a SentNotification
 * only logs its data. Exceptions from a missing or mistyped extra are caught and printed, not
 * thrown.
 */
package com.selsalix.menupay.function.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.util.Log
import com.selsalix.menupay.function.base.SplashActivity
import com.selsalix.menupay.utils.Constants
import com.calravik.retail.android.FilterableNotification
import com.calravik.retail.android.NotificationTrigger
import com.calravik.retail.android.SentNotification

class PlotGeoNotificationsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        try {
            // A null intent, a missing extra or a parcel of another type makes this cast throw,
            // and the catch below absorbs it.
            val plotGeoNotification = intent?.getParcelableExtra<Parcelable>("notification") as NotificationTrigger
            // Triggers without data are ignored, whatever their type.
            if (plotGeoNotification.data != null) {
                when {
                    plotGeoNotification is FilterableNotification -> {
                        val notificationIntent = Intent(context, SplashActivity::class.java)
                        notificationIntent.action = Constants.PLOT_GEO_PUSH
                        // SplashActivity reads the target from the data string (…plot/restaurantId=<id>).
                        notificationIntent.data = Uri.parse(plotGeoNotification.data)
                        // Copying the extras keeps the "notification" parcel available to
                        // SplashActivity; they cannot be null here because the extra was just read
                        // from them.
                        notificationIntent.putExtras(intent.extras ?: throw NullPointerException())
                        // NEW_TASK is needed to start an activity from a receiver's non-activity
                        // context, and the other two flags aim to reuse a SplashActivity already
                        // in the task.
                        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        context.startActivity(notificationIntent)
                    }
                    plotGeoNotification is SentNotification -> {
                        Log.d("PLOT", plotGeoNotification.data)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
