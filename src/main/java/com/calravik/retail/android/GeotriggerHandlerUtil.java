/*
 * Recognises the broadcast meant for the app's geotrigger handler and wraps its geotriggers in a
 * Batch. Once the app reports which ones it handled, the Batch either hands them to a waiting test
 * or sends them to PlotBroadcastHandler, which logs them and sends the events.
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
 * The geotriggers a broadcast to the app's geotrigger handler carries, and where the handled ones go.
 */
public final class GeotriggerHandlerUtil {
    private GeotriggerHandlerUtil() {
    }

    public static boolean isGeotriggerHandlerBroadcastReceiverIntent(Context context, Intent intent) {
        // A null action from getReceiverAction makes the check false, and so does a missing
        // geotriggers extra.
        String action = Preconditions2.getReceiverAction(context, "plot.HandleGeotriggers");
        return action != null && action.equals(intent.getAction()) && intent.hasExtra("geotriggers");
    }

    public static Batch createBatch(Intent intent, Context context, Option<NotificationInfo> info, Option<Resolver> resolver) {
        ArrayList<Geotrigger> geotriggers = intent.getParcelableArrayListExtra("geotriggers");
        // A testId extra marks the intent as a test; without it the field stays null.
        return new Batch(context, geotriggers, intent.getStringExtra("testId"));
    }

    public static final class Batch {
        private final Context context;
        private final List<Geotrigger> geotriggers;
        private final String testId;

        Batch(Context context, List<Geotrigger> geotriggers, String testId) {
            this.context = context;
            this.geotriggers = geotriggers;
            this.testId = testId;
        }

        public List<Geotrigger> getGeotriggers() {
            return geotriggers;
        }

        /**
         * The handled geotriggers are reported to the server; those of a test intent go back to the test instead.
         */
        public void markGeotriggersHandled(List<Geotrigger> handled) {
            if (testId != null) {
                // The list goes into the shared map under testLock, and notifyAll wakes any thread
                // waiting on that lock for this result.
                synchronized (GeotriggerHandlerBroadcastReceiverAsync.testLock) {
                    GeotriggerHandlerBroadcastReceiverAsync.testedGeotriggers.put(testId, handled);
                    GeotriggerHandlerBroadcastReceiverAsync.testLock.notifyAll();
                }
            } else {
                // The list is copied into an ArrayList because the intent extra needs one.
                Intent report = new Intent(PlotBroadcastHandler.HANDLED, null, context, PlotBroadcastHandler.class)
                        .putParcelableArrayListExtra("geotriggers", new ArrayList<>(handled));
                Preconditions2.sendIntent("GeotriggerHandler", context, report);
            }
        }
    }
}
