/*
 * Maps region ids to the time dwelling began, with every access under the object's lock.
 * startDwelling records only the first start, so a repeated call for the same region keeps the
 * older time. refresh drops each entry older than 24 hours, for whatever region type it is given.
 */
package com.calravik.retail.android.internal.notifications;

import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.model.RegionNotification;
import com.calravik.retail.android.internal.model.RegionType;
import com.calravik.retail.android.internal.util.Option;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * When the device began dwelling in each region; a dwell older than a day is forgotten.
 */
public class NotificationLog implements RegionStore {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the L keeps the product a long.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    public final Map<String, Date> dwellingSince = new HashMap<>();

    public synchronized void refresh(RegionType type) {
        long oldest = System.currentTimeMillis() - DAY_MS;
        // Removes through the iterator, because removing from the map during the loop would throw
        // ConcurrentModificationException.
        for (Iterator<Date> it = dwellingSince.values().iterator(); it.hasNext(); ) {
            // The test is strictly older: an entry exactly one day old stays until the next
            // refresh.
            if (it.next().getTime() < oldest) {
                it.remove();
            }
        }
    }

    public synchronized void startDwelling(RegionNotification notification, Option<NotificationInfo> info) {
        if (!dwellingSince.containsKey(notification.regionId())) {
            dwellingSince.put(notification.regionId(), new Date());
        }
    }
}
