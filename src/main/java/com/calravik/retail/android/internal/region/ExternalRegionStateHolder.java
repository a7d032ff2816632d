/*
 * Holds the collaborators that external-region handling uses (cluster state, task tracker,
 * notification store, region store and a MatchRegistry) along with the current list of external
 * notifications. The list is a volatile reference, so readers see the latest list assigned. Its
 * starting value is an immutable empty list, so adding to it throws. isRequested matches a
 * notification against request maps by their "regionId" entry.
 */
package com.calravik.retail.android.internal.region;

import android.content.Context;

import com.calravik.retail.android.internal.model.RegionNotification;
import com.calravik.retail.android.internal.notifications.RegionStore;
import com.calravik.retail.android.internal.store.ClusterState;
import com.calravik.retail.android.internal.store.NotificationStore;
import com.calravik.retail.android.internal.tools.TaskTracker;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ExternalRegionStateHolder implements RegionStateHolder {
    public final Context context;
    public final ClusterState clusterState;
    public final TaskTracker tracker;
    public final NotificationStore notificationStore;
    public final RegionStore regionStore;
    public final MatchRegistry notificationSource;
    public volatile List<RegionNotification> notifications = Collections.emptyList();

    public ExternalRegionStateHolder(Context context, ClusterState clusterState, TaskTracker tracker, NotificationStore notificationStore,
                                     RegionStore regionStore, MatchRegistry notificationSource) {
        this.context = context;
        this.clusterState = clusterState;
        this.tracker = tracker;
        this.notificationStore = notificationStore;
        this.regionStore = regionStore;
        this.notificationSource = notificationSource;
    }

    /**
     * Whether one of the requested regions (maps with a "regionId") is the notification's region.
     */
    public boolean isRequested(RegionNotification notification, List<?> regions) {
        // An empty list of regions gives false.
        for (Object region : regions) {
            // Each region must be a Map, or the cast throws ClassCastException. A missing
            // "regionId" gives null, which equals never matches. For example, regions [{regionId:
            // a}, {regionId: b}] with notification id b match on the second map, so the result is
            // true.
            if (notification.regionId().equals(((Map<?, ?>) region).get("regionId"))) {
                return true;
            }
        }
        return false;
    }
}
