/*
 * Turns a trigger into a named NotificationInfo and passes that name to the tracker. beginTrigger
 * builds the name from the trigger's reason and the handler's simple class name and acquires under
 * it. release passes a name to tracker.begin, so a caller should release with the same info it
 * acquired with.
 */
package com.calravik.retail.android.internal.notifications;

import com.calravik.retail.android.internal.Tracker;
import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.model.Trigger;
import com.calravik.retail.android.internal.util.Option;
import com.calravik.retail.android.internal.util.Some;

/**
 * Keeps the device awake while a trigger's work runs: each acquire (or beginTrigger) pairs with one release.
 */
public class NotificationFetcher {
    public final Tracker tracker;

    public NotificationFetcher(Tracker tracker) {
        this.tracker = tracker;
    }

    public Option<NotificationInfo> beginTrigger(Trigger trigger, Class<?> handler) {
        // For example, TRIGGER_LOCATION with a handler class named SyncTask gives the name
        // "location/SyncTask".
        Option<NotificationInfo> info = new Some<>(new NotificationInfo(trigger.reason + "/" + handler.getSimpleName()));
        acquire(info);
        return info;
    }

    public void acquire(Option<?> info) {
        // An empty info gives the name "null", because String.valueOf turns a null object into
        // that string.
        tracker.acquire(String.valueOf(info.getOrElse(null)));
    }

    public void release(Option<?> info) {
        tracker.begin(String.valueOf(info.getOrElse(null)));
    }
}
