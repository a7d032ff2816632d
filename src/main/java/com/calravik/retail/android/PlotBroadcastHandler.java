/*
 * Receives the component's internal broadcasts and turns them into posted notifications, events
 * and syncs. SHOW and the result of the app's ordered filter both reach show, which posts each
 * notification, logs it as sent, hands a record to the app and sends events. OPEN logs and
 * delivers an opened notification, HANDLED logs handled geotriggers, and push actions only send
 * events.
 */
package com.calravik.retail.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import com.calravik.retail.android.internal.base.Preconditions2;
import com.calravik.retail.android.internal.model.NotificationItem;
import com.calravik.retail.android.internal.model.NotificationRecord;

import java.util.List;

/**
 * The component's own broadcasts: the result of an offer to the app's filter and the filtered
 * notifications (shown), a shown notification opened, geotriggers handled, and pushes (a sync).
 */
public class PlotBroadcastHandler extends BroadcastReceiver {
    /**
     * The actions this receiver answers; the intents built here name this class explicitly.
     */
    public static final String SHOW = "plot.internal.show";
    public static final String OPEN = "plot.internal.open";
    public static final String HANDLED = "plot.internal.geotriggers_handled";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sets Plot up if this process has not done so yet; init returns at once when it has
        // already run for this app.
        Plot.ensureInitialized(context);
        // String.valueOf turns a null action into a string, so the comparisons below do not throw.
        String action = String.valueOf(intent.getAction());
        if (action.equals(OPEN)) {
            FilterableNotification notification = intent.getParcelableExtra("notification");
            // The event is logged under the NotificationItem id when the notification is one,
            // otherwise under its data string; show uses the same key.
            Plot.logEvent("notification_opened", notification instanceof NotificationItem ? ((NotificationItem) notification).getId() : notification.getData());
            deliver(context, notification);
            Plot.sendEvents();
        } else if (action.equals(SHOW)) {
            show(context, intent.<FilterableNotification>getParcelableArrayListExtra("notifications"));
        } else if (action.equals(HANDLED)) {
            for (Parcelable geotrigger : intent.getParcelableArrayListExtra("geotriggers")) {
                Plot.logEvent("geotrigger_handled", ((Geotrigger) geotrigger).id);
            }
            Plot.sendEvents();
        } else if (action.startsWith("plot.internal.push")) {
            Plot.sendEvents();
        } else {
            // Here the ordered broadcast to the app's filter has finished. Passing false creates
            // no Bundle, so null means the filter left no result.
            Bundle result = getResultExtras(false);
            if (result != null && result.containsKey("notifications")) {
                show(context, result.<FilterableNotification>getParcelableArrayList("notifications"));
            }
        }
    }

    /**
     * Posts each notification with its message; opening it comes back here as {@link #OPEN}.
     */
    static void show(Context context, List<FilterableNotification> notifications) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = "plot";
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(channel, "Nearby offers", NotificationManager.IMPORTANCE_HIGH));
        }
        for (FilterableNotification notification : notifications) {
            String id = notification instanceof NotificationItem ? ((NotificationItem) notification).getId() : notification.getData();
            Intent open = new Intent(OPEN, null, context, PlotBroadcastHandler.class).putExtra("notification", notification);
            // The id's hashCode serves as both the request code and the notification id. Showing
            // the same id again therefore replaces its notification and, through
            // FLAG_UPDATE_CURRENT, its pending intent's extras.
            PendingIntent contentIntent = PendingIntent.getBroadcast(context, id.hashCode(), open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification.Builder builder = new Notification.Builder(context)
                    .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                    .setContentText(notification.getMessage())
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent);
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setChannelId(channel);
            }
            manager.notify(id.hashCode(), builder.build());
            Plot.logEvent("notification_sent", id);
            // The app's receiver gets a NotificationRecord built from the id, message and data,
            // not the notification object itself.
            deliver(context, new NotificationRecord(id, notification.getMessage(), notification.getData()));
        }
        // One event sync runs after the whole list, not one per notification.
        Plot.sendEvents();
    }

    /**
     * Hands a shown (SentNotification) or opened (FilterableNotification) notification to the app's receiver.
     */
    private static void deliver(Context context, Parcelable notification) {
        // setPackage keeps the broadcast within this app.
        context.sendBroadcast(new Intent(Preconditions2.OPEN_NOTIFICATION_ACTION).setPackage(context.getPackageName()).putExtra("notification", notification));
    }
}
