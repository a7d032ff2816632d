/*
 * Holds pending events in a set guarded by the object's lock. logEvent adds to it, onEventsSent
 * removes what was sent, and pendingEvents returns a copy, so a caller can send that snapshot
 * while new events keep arriving. The last location is a volatile field outside the lock.
 */
package com.calravik.retail.android.internal.notifications;

import com.calravik.retail.android.Event;
import com.calravik.retail.android.internal.model.UserLocation;
import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Option;

import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the events that have not reached the server yet, and the last location matched.
 */
public class EventStorage implements EventLogger {
    private final Set<Event> pending = new HashSet<>();
    public volatile Option<UserLocation> lastLocation = None.getInstance();

    @Override
    public synchronized void logEvent(String type, Date date, Map<String, String> properties) {
        // Whether an equal event is kept twice depends on Event's equals and hashCode.
        pending.add(new Event(type, date, properties));
    }

    @Override
    public synchronized void onEventsSent(Set<Event> events) {
        pending.removeAll(events);
    }

    public synchronized Set<Event> pendingEvents() {
        // A copy, so the caller can iterate it without holding the lock.
        return new HashSet<>(pending);
    }

    public void logLocation(Date date, Option<UserLocation> location, Option<?> info) {
        // Overwrites the previous value, and an empty Option clears it.
        lastLocation = location;
    }
}
