/*
 * Remembers in offered every region id already offered, for the life of the instance; no shown
 * code removes from it. filterAvailable returns candidates not yet offered without marking them.
 * offerNotifications marks and sends in one step: under the lock it keeps only the ids it could
 * add, then outside the lock builds one intent that carries all fresh notifications. If the app
 * has a filter receiver, the intent goes as an ordered broadcast limited to the app's package,
 * with PlotBroadcastHandler as the final receiver; otherwise it goes straight to
 * PlotBroadcastHandler with the SHOW action.
 */
package com.calravik.retail.android.internal.region;

import android.content.Context;
import android.content.Intent;

import com.calravik.retail.android.PlotBroadcastHandler;
import com.calravik.retail.android.internal.TaskContext;
import com.calravik.retail.android.internal.core.Preconditions2;
import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.model.RegionNotification;
import com.calravik.retail.android.internal.model.RegionType;
import com.calravik.retail.android.internal.notifications.EventStorage;
import com.calravik.retail.android.internal.notifications.NotificationFetcher;
import com.calravik.retail.android.internal.util.Option;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Offers each matched notification once: to the app's filter receiver (an ordered broadcast whose
 * result {@link PlotBroadcastHandler} shows), or straight to be shown when the app has no filter.
 */
public class MatchRegistry {
    public final Context context;
    public final EventStorage storage;
    public final NotificationFetcher matchClearer;
    /**
     * Keyed by region id, so two notifications with the same id count as one.
     */
    private final Set<String> offered = new HashSet<>();

    public MatchRegistry(Context context, EventStorage storage, NotificationFetcher matchClearer) {
        this.context = context;
        this.storage = storage;
        this.matchClearer = matchClearer;
    }

    public synchronized Collection<RegionNotification> filterAvailable(Set<RegionNotification> candidates, RegionType type) {
        List<RegionNotification> available = new ArrayList<>();
        for (RegionNotification notification : candidates) {
            // Only reads the set; offerNotifications checks again, so a candidate offered between
            // the two calls is dropped there.
            if (!offered.contains(notification.regionId())) {
                available.add(notification);
            }
        }
        return available;
    }

    public void offerNotifications(List<RegionNotification> offers, TaskContext task, Option<NotificationInfo> info) {
        ArrayList<RegionNotification> fresh = new ArrayList<>();
        synchronized (this) {
            for (RegionNotification notification : offers) {
                // Set.add returns false for an id already present. For example, offers [a, b] with
                // a already offered leave fresh = [b], and duplicates within one call collapse as
                // well.
                if (offered.add(notification.regionId())) {
                    fresh.add(notification);
                }
            }
        }
        // Nothing new to offer, so no broadcast is sent.
        if (fresh.isEmpty()) {
            return;
        }
        // Null when the app declares no receiver for the filter action.
        String filterAction = Preconditions2.getReceiverAction(context, "plot.FilterNotifications");
        Intent intent = new Intent(filterAction != null ? filterAction : PlotBroadcastHandler.SHOW)
                .putParcelableArrayListExtra("notifications", new ArrayList<>(fresh))
                .putExtra("lockIndex", 0);
        if (filterAction == null) {
            intent.setClass(context, PlotBroadcastHandler.class);
            context.sendBroadcast(intent);
        } else {
            intent.setPackage(context.getPackageName());
            // Ordered broadcast with no required permission, no scheduler, initial code 0 and no
            // initial data or extras, so the new PlotBroadcastHandler gets the result after the
            // app's receivers.
            context.sendOrderedBroadcast(intent, null, new PlotBroadcastHandler(), null, 0, null, null);
        }
    }
}
