/*
 * Takes events to log by type, date and properties, and is told which events have been sent.
 */
package com.calravik.retail.android.internal.notifications;

import com.calravik.retail.android.Event;

import java.util.Date;
import java.util.Map;
import java.util.Set;

public interface EventLogger {
    void onEventsSent(Set<Event> events);

    void logEvent(String type, Date date, Map<String, String> properties);
}
