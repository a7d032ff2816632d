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

/**
 * A {@link android.content.BroadcastReceiver} for Geotriggers.
 * <p>
 * Receives Geotriggers and allows filtering and postprocessing of Geotriggers.
 * <p>
 * The {@link #onReceive(Context, Intent)} method is implemented and considered final. Override
 * {@link #handleGeotriggers(List, GeotriggerHandlerCallback)} instead.
 */
public abstract class GeotriggerHandlerBroadcastReceiverAsync extends BroadcastReceiver {

    /**
     * Shared source of test ids; nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so an id is
     * never negative.
     */
    public static final Random random = new Random();
    /**
     * Filtered results keyed by the decimal test id from the "testId" extra; read only under
     * testLock.
     */
    public static final Map<String, List<Geotrigger>> testedGeotriggers = new HashMap<>(0);
    /**
     * Readers wait on this monitor, so a notify on it lets a pending lookup re-check before its
     * one-second timeout runs out.
     */
    public static final Object testLock = new Object();

    /**
     * Set to the application context on every onReceive; null until the first broadcast arrives.
     */
    public Context context = null;

    /**
     * Creates an {@link android.content.Intent Intent} to test the implementation of a GeotriggerHandlerReceiver.
     * <p>
     * After the {@link Intent} is created a {@link List} of {@link Geotrigger}'s are sent to the GeotriggerHandlerReceiver of your app for filtering.
     * After being filtered, the unfiltered {@link Geotrigger} will get sent back to you.
     * <p>
     * You can receive the filtered {@link Geotrigger}'s with the method {@link #getTestedGeotriggersForIntent(android.content.Intent)}
     *
     * @param context the Context that is passed to you in one of your {@link android.app.Activity Activity}'s
     * @param toTest {@link List} of {@link Geotrigger Geotriggers} that should be sent to the GeotriggerHandlerReceiver of your app for filtering
     * @return {@link Intent} to test the GeotriggerHandlerReceiver of your app
     */
    public static Intent createTestHandlerIntent(Context context, List<Geotrigger> toTest) {
        String geotriggerHandler = Preconditions2.getReceiverAction(context, "plot.HandleGeotriggers");

        Intent intent = new Intent(geotriggerHandler);
        // putParcelableArrayListExtra needs an ArrayList, so the caller's List is copied into one
        // of the same size.
        ArrayList<Geotrigger> list = new ArrayList<>(toTest.size());

        for (Geotrigger geotrigger : toTest) {
            list.add(geotrigger);
        }

        // The id is kept as a string because results are looked up with getStringExtra("testId");
        // e.g. 123456 is stored as "123456".
        intent.putExtra("testId", Integer.toString(random.nextInt(Integer.MAX_VALUE)));
        intent.putParcelableArrayListExtra("geotriggers", list);

        return intent;
    }

    /**
     * Returns the filtered {@link List} of {@link Geotrigger Geotriggers} for a created handler test {@link Intent}.
     * <p>
     * This WILL NOT block until the result is received.
     * It will wait up to three seconds and, if nothing was received during that time, assume the handler did not return anything.
     * <p>
     * The reason to do this is that it is essentially impossible to ensure any arbitrary response times in the app's handler.
     *
     * @param intent Retrieve the {@link List} of filtered {@link Geotrigger Geotriggers} of the given {@link Intent}.
     *               This {@link Intent} should be the new {@link Intent} that was received and not the same {@link Intent} with which the
     *               handler was triggered.
     * @return {@link List} of filtered {@link Geotrigger Geotriggers}
     */
    public static List<Geotrigger> getTestedGeotriggersForIntent(Intent intent) {
        // At most three lookups, each followed by a wait of up to 1000 ms, so about three seconds
        // in all. wait releases testLock, which lets a result be stored meanwhile.
        synchronized (testLock) {
            // Wait for a bit to let the app's other thread do its thing
            for (int i = 0; i < 3; i++) {
                List<Geotrigger> result = testedGeotriggers.get(intent.getStringExtra("testId"));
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

        // One last lookup after the third wait, taken under the lock; null means nothing arrived
        // in time.
        synchronized (testLock) {
            return testedGeotriggers.get(intent.getStringExtra("testId"));
        }
    }

    /**
     * Returns the {@link Context}.
     *
     * @return the Context of the GeotriggerHandlerBroadcastReceiver, similar to getApplicationContext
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
            // acquired, so no begin call is owed.
            int lockIndex = intent.getIntExtra("lockIndex", -1);
            if (lockIndex < 0) {
                return;
            }

            final Context applicationContext = context;

            TrackerProvider trackers = (TrackerProvider) Services.getServiceProvider(c);
            // Acquired here on the main thread and released by begin in the task's finally block;
            // a null tracker skips both.
            final Tracker tracker = trackers.getTracker(lockIndex);
            if (tracker != null) {
                tracker.acquire("GeotriggerHandlerReceiverAsync");
            }

            Injector.Component injector = Injector.getComponent(c);
            final Resolver resolver = injector.getResolver();

            // A new thread per broadcast keeps the filtering off the main thread that calls
            // onReceive.
            Thread taskThread = new Thread(
                    new GeotriggerHandlerTask(applicationContext, tracker, intent, resolver));

            taskThread.start();

        } catch (Exception ex) {
            // Exceptions are logged and not rethrown.
            Log2.logException(c, "GeotriggerHandlerReceiverAsync", "Unhandled exception in onReceive", ex);
        }
    }

    /**
     * All handling of the {@link Geotrigger Geotriggers} happens in this method. Must be implemented by the developer.
     * <p>
     * The first parameter includes the {@link List} of filterable {@link Geotrigger Geotriggers}, the second is a {@link GeotriggerHandlerCallback} object
     * that must be used exactly once to mark one or multiple geotriggers as handled and allow the SDK to process them further.
     * Calling the method will notify the class about the filtered {@link Geotrigger Geotriggers}.
     * <p>
     * Returning again one or more of the received {@link Geotrigger}'s signals that all of them should be handled by the SDK.
     * Returning an empty {@link List} or processing the {@link Geotrigger}'s without passing them back to the SDK signals that they should all be ignored
     * (i.e. not send to the plot-service or go through any plot-push mechanisms).
     * <p>
     * If you want to ignore one or multiple {@link Geotrigger}'s for all other {@link Geotrigger}'s you have to return them.
     * <p>
     * The recommended way to handle processing returnGeotriggers is to use an {@link java.util.concurrent.ExecutorService ExecutorService}. But for more advanced use cases you can also implement it directly in the calling thread, or spawn your own thread for processing.
     * <p>
     * You can change the values and replace a returned {@link Geotrigger}, but the untouched {@link List} of {@link Geotrigger Geotriggers}
     * is send back to the test method {@link #getTestedGeotriggersForIntent(android.content.Intent)}}.
     *
     * @param geotriggers a list of geotriggers that can be filtered, or modified.
     * @param callback    a callback function that must be called with the geotriggers that should be processed further.
     */

    public abstract void handleGeotriggers(List<Geotrigger> geotriggers, GeotriggerHandlerCallback callback);

    /**
     * Runs on its own thread per broadcast. batch stays null until run reaches createBatch, and
     * the callback reads it later.
     */
    public class GeotriggerHandlerTask implements Runnable {
        public Context context;
        public Tracker tracker;
        public Intent intent;
        public GeotriggerHandlerUtil.Batch batch;
        public Resolver resolver;

        public GeotriggerHandlerTask(Context context, Tracker tracker, Intent intent, Resolver resolver) {
            this.context = context;
            this.tracker = tracker;
            this.intent = intent;
            this.resolver = resolver;
        }

        @Override
        public void run() {
            try {
                try {

                    // An early return here still passes through the finally block, so the tracker
                    // is always released.
                    if (!GeotriggerHandlerUtil.isGeotriggerHandlerBroadcastReceiverIntent(context, intent)) {
                        // Not a geotrigger handler intent, nothing to handle
                        intent.getAction();
                        return;
                    }

                    // The SDK must be initialized before the intent is resolved and the batch is
                    // built.
                    Plot.ensureInitialized(context);

                    final Option<NotificationInfo> notificationInfo = resolver.resolve(intent);
                    // Kept in a field so the callback can mark geotriggers as handled after this
                    // method returns.
                    batch = GeotriggerHandlerUtil.createBatch(intent, context, notificationInfo, new Some<Resolver>(resolver));

                    List<Geotrigger> toHandle = batch.getGeotriggers();

                    // The callback may be invoked later or on another thread; the tracker is
                    // released when this call returns, not when the callback fires.
                    handleGeotriggers(toHandle, new GeotriggerHandlerCallback(this));
                } finally {
                    // Runs on success, early return and exception alike, pairing every acquire
                    // from onReceive with one begin.
                    if (tracker != null) {
                        tracker.begin("GeotriggerHandlerReceiverAsync");
                    }
                }
            } catch (Exception ex) {
                // Also catches exceptions thrown by tracker.begin in the finally block.
                Log2.logException(context, "GeotriggerHandlerReceiverAsync",
                        "Unhandled exception in GeotriggerHandlerAsync", ex);
            }
        }

        private void passGeotriggers(List<Geotrigger> geotriggersToPass) {
            try {
                // If called before batch is set, the resulting NullPointerException is caught and
                // logged here.
                batch.markGeotriggersHandled(geotriggersToPass);
            } catch (Exception ex) {
                Log2.logException(context, "GeotriggerHandlerReceiverAsync",
                        "Unhandled exception in GeotriggerHandlerAsync", ex);
            }
        }
    }

    /**
     * Hands only passGeotriggers to app code, forwarding to the task that owns the batch.
     */
    public final class GeotriggerHandlerCallback {
        public GeotriggerHandlerTask task;

        public GeotriggerHandlerCallback(GeotriggerHandlerTask task) {
            this.task = task;
        }

        final public void passGeotriggers(List<Geotrigger> geotriggersToPass) {
            this.task.passGeotriggers(geotriggersToPass);
        }
    }
}
