/*
 * Keeps notifications by id behind one lock: every method is synchronized and both getters return
 * fresh list copies, so a caller can iterate while store runs.
 */
package com.calravik.retail.android.internal.storage;

import com.calravik.retail.android.internal.model.NotificationItem;
import com.calravik.retail.android.internal.model.RegionNotification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The notifications loaded from the server, kept until the next update replaces them.
 */
public class BeaconRepository {
    private final Map<String, RegionNotification> cached = new LinkedHashMap<>();

    public synchronized Collection<NotificationItem> getCachedNotifications() {
        return new ArrayList<NotificationItem>(cached.values());
    }

    public synchronized List<RegionNotification> getRegions() {
        return new ArrayList<>(cached.values());
    }

    /**
     * Example: with a and b kept, store([b2, c], false), where b2 has b's id, gives a, b2, c, with
     * b2 in b's old place; with true it gives b2, c.
     */
    public synchronized void store(List<RegionNotification> notifications, boolean replaceAll) {
        if (replaceAll) {
            cached.clear();
        }
        for (RegionNotification notification : notifications) {
            cached.put(notification.id, notification);
        }
    }
}
