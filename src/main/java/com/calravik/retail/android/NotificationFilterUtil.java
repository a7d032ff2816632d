/*
 * Recognises an intent that offers notifications to the app's asynchronous filter and wraps them
 * in a Batch. The app reads them with getNotifications and returns the kept ones through
 * sendNotifications, which passes them to a waiting test or to PlotBroadcastHandler's SHOW action,
 * where they are posted.
 */
package com.calravik.retail.android;

import android.content.Context;
import android.content.Intent;

import com.calravik.retail.android.internal.core.Preconditions2;
import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.notifications.Resolver;
import com.calravik.retail.android.internal.util.Option;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications an offer to the app's asynchronous filter carries, and where the filtered ones go.
 */
public final class NotificationFilterUtil {
    private NotificationFilterUtil() {
    }

    public static boolean isNotificationFilterBroadcastReceiverIntent(Context context, Intent intent) {
        String action = Preconditions2.getReceiverAction(context, "plot.FilterNotifications");
        // Both the receiver action and the notifications extra must be present; a null action
        // never matches.
        return action != null && action.equals(intent.getAction()) && intent.hasExtra("notifications");
    }

    public static Batch createBatch(Intent intent, Context context, Option<NotificationInfo> info, Option<Resolver> resolver) {
        ArrayList<FilterableNotification> notifications = intent.getParcelableArrayListExtra("notifications");
        // Only test intents carry this extra; otherwise testId is null and the results go to
        // PlotBroadcastHandler.
        return new Batch(context, notifications, intent.getStringExtra(NotificationFilterBroadcastReceiverAsync.TEST_ID));
    }

    public static final class Batch {
        private final Context context;
        private final List<FilterableNotification> notifications;
        private final String testId;

        Batch(Context context, List<FilterableNotification> notifications, String testId) {
            this.context = context;
            this.notifications = notifications;
            this.testId = testId;
        }

        public List<FilterableNotification> getNotifications() {
            return notifications;
        }

        /**
         * The filtered notifications are shown; those of a test intent go back to the test instead.
         */
        public void sendNotifications(List<FilterableNotification> filtered) {
            if (testId != null) {
                // Holding testLock guards the shared map, and it is also required for notifyAll,
                // which wakes threads waiting for this test's result.
                synchronized (NotificationFilterBroadcastReceiverAsync.testLock) {
                    NotificationFilterBroadcastReceiverAsync.testedNotifications.put(testId, filtered);
                    NotificationFilterBroadcastReceiverAsync.testLock.notifyAll();
                }
            } else {
                // An empty list still sends the intent; show then posts nothing but still sends
                // the pending events.
                Intent show = new Intent(PlotBroadcastHandler.SHOW, null, context, PlotBroadcastHandler.class)
                        .putParcelableArrayListExtra("notifications", new ArrayList<>(filtered));
                Preconditions2.sendIntent("NotificationFilter", context, show);
            }
        }
    }
}
