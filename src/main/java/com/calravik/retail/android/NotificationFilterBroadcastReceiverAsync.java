package com.calravik.retail.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calravik.retail.android.internal.Tracker;
import com.calravik.retail.android.internal.core.Injector;
import com.calravik.retail.android.internal.core.Preconditions2;
import com.calravik.retail.android.internal.core.Services;
import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.notifications.Resolver;
import com.calravik.retail.android.internal.platform.Log2;
import com.calravik.retail.android.internal.platform.TrackerProvider;
import com.calravik.retail.android.internal.util.Option;
import com.calravik.retail.android.internal.util.Some;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A {@link android.content.BroadcastReceiver} for Notification Filtering.
 * <p>
 * Receives Push Messages and allows filtering and postprocessing of Push Messages.
 * <p>
 * The {@link #onReceive(Context, Intent)} method is implemented and considered final. Override
 * {@link #filterNotifications(List, NotificationFilterCallback)} instead.
 */
public abstract class NotificationFilterBroadcastReceiverAsync extends BroadcastReceiver {

    /**
     * Extra key shared by the test intent and the result lookup.
     */
    public static final String TEST_ID = "testId";

    public static final Random random = new Random();
    /**
     * Filtered results keyed by the decimal test id; read only under testLock.
     */
    public static final Map<String, List<FilterableNotification>> testedNotifications = new HashMap<>(0);
    /**
     * Readers wait on this monitor, so a notify on it lets a pending lookup re-check before its
     * one-second timeout runs out.
     */
    public static final Object testLock = new Object();

    /**
     * Set to the application context on every onReceive; null until the first broadcast arrives.
     */
    public Context context = null;

    // Single background thread on which the filter tasks run
    public static final ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * Creates an {@link android.content.Intent} to test the implementation of a NotificationFilterReceiver.
     * <p>
     * After the {@link Intent} is created a {@link List} of {@link FilterableNotification}'s are sent to the NotificationFilterReceiver of your app for filtering.
     * After being filtered, the unfiltered {@link FilterableNotification} will get sent back to you.
     * <p>
     * You can receive the filtered {@link FilterableNotification FilterableNotifications} with the method {@link #getTestedNotificationsForIntent(Intent)}.
     *
     * @param context the Context that is passed to you in one of your {@link android.app.Activity Activity}'s
     * @param toTest  {@link List} of {@link FilterableNotification FilterableNotifications} that should be sent to the NotificationFilterReceiver of your app for filtering
     * @return {@link Intent} to test the NotificationFilterReceiver of your app
     */
    public static Intent createTestFilterIntent(Context context, List<FilterableNotification> toTest) {
        String notificationFilter = Preconditions2.getReceiverAction(context, "plot.FilterNotifications");

        Intent intent = new Intent(notificationFilter);
        // putParcelableArrayListExtra needs an ArrayList; the caller's list is copied.
        ArrayList<FilterableNotification> list = new ArrayList<>(toTest);

        // Ids range from 0 to 2147483646 and are kept as strings because results are looked up
        // with getStringExtra.
        intent.putExtra(TEST_ID, Integer.toString(random.nextInt(Integer.MAX_VALUE)));
        intent.putParcelableArrayListExtra("notifications", list);

        return intent;
    }

    /**
     * Returns the filtered {@link List} of {@link FilterableNotification FilterableNotifications} for a created filter test {@link Intent}.
     * <p>
     * This WILL NOT block until the result is received.
     * It will wait up to three seconds and, if nothing was received during that time, assume the filter did not return anything.
     * <p>
     * The reason to do this is that it is essentially impossible to ensure any arbitrary response times in the app's filter.
     *
     * @param intent Retrieve the {@link List} of filtered {@link FilterableNotification FilterableNotifications} of the given {@link Intent}.
     *               This {@link Intent} should be the new {@link Intent} that was received and not the same {@link Intent} with which the
     *               filter test was created.
     * @return {@link List} of filtered {@link FilterableNotification FilterableNotifications}
     */
    public static List<FilterableNotification> getTestedNotificationsForIntent(Intent intent) {
        // At most three lookups, each followed by a wait of up to 1000 ms, about three seconds in
        // all. wait releases testLock so a result can be stored meanwhile.
        synchronized (testLock) {
            // Wait for a bit to let the app's other thread do its thing
            for (int i = 0; i < 3; i++) {
                List<FilterableNotification> result =
                        testedNotifications.get(intent.getStringExtra(TEST_ID));
                if (result != null) {
                    return result;
                } else {
                    try {
                        testLock.wait(1000L);
                    } catch (InterruptedException ignored) {
                        // An interrupt ends the wait early and reports null, the same as no
                        // result.
                        return null;
                    }
                }
            }
        }

        // Final lookup after the third wait, under the lock; null means nothing arrived in time.
        synchronized (testLock) {
            return testedNotifications.get(intent.getStringExtra(TEST_ID));
        }
    }

    /**
     * Returns the {@link Context}.
     *
     * @return the Context of the NotificationFilterBroadcastReceiver, similar to getApplicationContext
     */
    public Context getContext() {
        return context;
    }

    @Override
    public final void onReceive(Context c, final Intent intent) {
        try {
            /* There are two implicit requirements here:
             *
             * 1. no long blocking tasks should happen inside the onReceive method
             * 2. no "shallow copies" of the passed in intent may be operated on
             *
             * In the current threading model, onReceive is always called from the Android
             * Main (UI) thread.
             *
             * Step 2 above basically means that no operations must happen on the intent object in a
             * different thread than onReceive.
             */

            context = c.getApplicationContext();

            // Broadcasts without a non-negative "lockIndex" are dropped before any tracker is
            // acquired.
            int lockIndex = intent.getIntExtra("lockIndex", -1);
            if (lockIndex < 0) {
                return;
            }

            final Context applicationContext = context;

            TrackerProvider trackers = (TrackerProvider) Services.getServiceProvider(c);
            // Acquired on the main thread, released by begin in the task's finally block; a null
            // tracker skips both.
            final Tracker tracker = trackers.getTracker(lockIndex);
            if (tracker != null) {
                tracker.acquire("NotificationFilterReceiverAsync");
            }

            Injector.Component injector = Injector.getComponent(c);
            final Resolver resolver = injector.getResolver();

            // run catches its own exceptions, so the returned Future is ignored and never holds
            // one.
            executor.submit(new NotificationFilterTask(applicationContext, tracker, intent, resolver));
        } catch (Exception ex) {
            // Exceptions are logged and not rethrown.
            Log2.logException(c, "NotificationFilterReceiverAsync", "Unhandled exception in onReceive", ex);
        }
    }

    /**
     * All handling of the {@link FilterableNotification FilterableNotifications} happens in this method. Must be implemented by the developer.
     * <p>
     * The first parameter includes the {@link List} of filterable {@link FilterableNotification FilterableNotifications}, the second is a {@link NotificationFilterCallback} object
     * that must be used exactly once to mark one or multiple notifications as handled and allow the SDK to process them further.
     * Calling the method will notify the class about the filtered {@link FilterableNotification FilterableNotifications}.
     * <p>
     * Returning again one or more of the received {@link FilterableNotification}'s signals that all of them should be handled by the SDK.
     * Returning an empty {@link List} or processing the {@link FilterableNotification}'s without passing them back to the SDK signals that they should all be ignored.
     * <p>
     * If you want to ignore one or multiple {@link FilterableNotification}'s for all other {@link FilterableNotification}'s you have to return them.
     * <p>
     * The recommended way to handle the returned notifications is to use an {@link java.util.concurrent.ExecutorService ExecutorService}. But for more advanced use cases you can also implement this
     * method directly in the calling thread, or spawn your own thread for processing.
     * <p>
     * You can change the values and replace a returned {@link FilterableNotification}, but the untouched {@link List} of {@link FilterableNotification FilterableNotifications}
     * is send back to the test method {@link #getTestedNotificationsForIntent(Intent)}.
     *
     * @param inputNotifications a list of filterable notifications that can be filtered, or modified.
     * @param callback           a callback function that must be called with the notifications that should be processed further.
     */
    public abstract void filterNotifications(List<FilterableNotification> inputNotifications, NotificationFilterCallback callback);

    /**
     * Runs on the shared executor thread. batch stays null until createBatch, and the callback
     * reads it afterwards.
     */
    public class NotificationFilterTask implements Runnable {
        public Context context;
        public Tracker tracker;
        public Intent intent;
        public NotificationFilterUtil.Batch batch;
        public Resolver resolver;

        public NotificationFilterTask(Context context, Tracker tracker, Intent intent, Resolver resolver) {
            this.context = context;
            this.tracker = tracker;
            this.intent = intent;
            this.resolver = resolver;
        }

        @Override
        public void run() {
            try {
                try {

                    // An early return still passes through the finally block, so the tracker is
                    // always released.
                    if (!NotificationFilterUtil.isNotificationFilterBroadcastReceiverIntent(context, intent)) {
                        // Not a notification filter intent, nothing to filter
                        intent.getAction();
                        return;
                    }

                    // The SDK must be initialized before the intent is resolved and the batch is
                    // built.
                    Plot.ensureInitialized(context);

                    final Option<NotificationInfo> notificationInfo = resolver.resolve(intent);
                    // Kept in a field so the callback can send notifications after run returns.
                    batch = NotificationFilterUtil.createBatch(intent, context, notificationInfo, new Some<>(resolver));

                    List<FilterableNotification> toHandle = batch.getNotifications();

                    // The tracker is released when this call returns, not when the callback is
                    // invoked.
                    NotificationFilterBroadcastReceiverAsync.this.filterNotifications(toHandle, new NotificationFilterCallback(this));
                } finally {
                    // Runs on every path, pairing each acquire from onReceive with one begin.
                    if (tracker != null) {
                        tracker.begin("NotificationFilterReceiverAsync");
                    }
                }
            } catch (Exception ex) {
                // Also catches exceptions thrown by tracker.begin in the finally block.
                Log2.logException(context, "NotificationFilterReceiverAsync", "Unhandled exception in NotificationFilter", ex);
            }
        }

        void sendNotifications(List<FilterableNotification> notificationsToSend) {
            try {
                // If called before batch is set, the NullPointerException is caught and logged
                // here.
                batch.sendNotifications(notificationsToSend);
            } catch (Exception ex) {
                Log2.logException(context, "NotificationFilterReceiverAsync", "Unhandled exception in NotificationFilter", ex);
            }
        }
    }

    /**
     * Exposes only passNotifications to app code, forwarding to the owning task.
     */
    public final class NotificationFilterCallback {
        public NotificationFilterTask task;

        public NotificationFilterCallback(NotificationFilterTask task) {
            this.task = task;
        }

        final public void passNotifications(List<FilterableNotification> notificationsToSend) {
            this.task.sendNotifications(notificationsToSend);
        }
    }
}
