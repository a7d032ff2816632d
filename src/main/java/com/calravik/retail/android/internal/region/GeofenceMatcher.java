/*
 * Decides whether a user location counts as inside a region notification's geofence, taking the
 * location's reported accuracy into account. isAccurateEnough judges whether the accuracy is fine
 * enough for the fence's match range. isInsideRegion widens the match range by a buffer,
 * optionally grows it further for inaccurate fixes, and compares it with the distance from
 * Preconditions.distanceTo. Of the fields, only context and accuracyThreshold are read by these
 * two methods.
 */
package com.calravik.retail.android.internal.region;

import android.content.Context;

import com.calravik.retail.android.internal.common.Preconditions;
import com.calravik.retail.android.internal.metrics.MetricsRecorder;
import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.model.RegionNotification;
import com.calravik.retail.android.internal.model.UserLocation;
import com.calravik.retail.android.internal.notifications.NotificationSource;
import com.calravik.retail.android.internal.notifications.RegionStore;
import com.calravik.retail.android.internal.notifications.StateHolder;
import com.calravik.retail.android.internal.store.ClusterState;
import com.calravik.retail.android.internal.store.NotificationStore;
import com.calravik.retail.android.internal.store.PreferenceSource;
import com.calravik.retail.android.internal.tools.Log;
import com.calravik.retail.android.internal.util.Option;

public final class GeofenceMatcher implements MatchChecker {
    public final Context context;

    public final NotificationStore locationManager;
    public final ClusterState clusterState;
    public final NotificationSource notificationSource;
    public final MetricsRecorder distanceCalculator;
    public final RegionStore clock;
    public final StateHolder eventSink;
    public final PreferenceSource matchSettings;
    /**
     * Accuracy at or below this value counts as precise in both methods: it adds no accuracy
     * buffer and always passes isAccurateEnough.
     */
    public final float accuracyThreshold;

    public GeofenceMatcher(final NotificationStore locationManager,
                           final ClusterState clusterState,
                           final PreferenceSource matchSettings,
                           final NotificationSource notificationSource,
                           float accuracyThreshold,
                           final MetricsRecorder distanceCalculator,
                           final StateHolder stateHolder,
                           final RegionStore clock,
                           final Context context) {
        this.locationManager = locationManager;
        this.clusterState = clusterState;
        this.context = context;
        this.matchSettings = matchSettings;
        this.notificationSource = notificationSource;
        this.accuracyThreshold = accuracyThreshold;
        this.distanceCalculator = distanceCalculator;
        this.clock = clock;

        // The stateHolder parameter is kept under the name eventSink.
        this.eventSink = stateHolder;
    }

    /**
     * Returns true without measuring when the notification has no points or no match range, so
     * such regions always count as inside.
     */
    public final boolean isInsideRegion(final RegionNotification notification,
                                   final UserLocation userLocation,
                                   final boolean wideMatchRange,
                                   final boolean accurate,
                                   final Option<NotificationInfo> info) {
        if (notification.points.isEmpty() || notification.matchRange.isEmpty()) {
            return true;
        }

        // The buffer is a tenth of the match range, held between 50 and 250; ranges of 300, 1000
        // and 5000 give buffers of 50, 100 and 250.
        final double fenceDistanceFromBatteryThrottling = Math.max(Math.min(notification.matchRange.get() / 10, 250), 50);
        final double matchRange;
        if (wideMatchRange) {
            // In the wide case, a fix less precise than accuracyThreshold adds its own accuracy
            // when that exceeds the buffer. For example, range 1000, threshold 100 and accuracy
            // 180 give max(100, 180) = 180, so the range becomes 1180.
            double fenceDistanceFromAccuracyError = userLocation.accuracy <= accuracyThreshold ? 0 : userLocation.accuracy;
            final double useFenceDistance = Math.max(fenceDistanceFromBatteryThrottling, fenceDistanceFromAccuracyError);
            matchRange = notification.matchRange.get() + useFenceDistance;
        } else {
            matchRange = notification.matchRange.get() + fenceDistanceFromBatteryThrottling;
        }

        // Only the narrow check is refused for inaccurate fixes; the wide check measures distance
        // whatever accurate says.
        if (!accurate && !wideMatchRange) {
            Log.log(
                context,
                info,
                "GeofenceMatching",
                "Not calculating distance to %s since location is not accurate enough compared to the match range: %f (match range: %d)",
                notification.regionId(),
                userLocation.accuracy,
                notification.matchRange.getOrElse(0)
            );

            return false;
        }

        final double distance = Preconditions.distanceTo(userLocation, notification.points);

        if (wideMatchRange) {
            Log.log(
                context,
                info,
                "GeofenceMatching",
                "Distance to %s: %d (exit match range: %d)",
                notification.regionId(),
                (int) distance,
                (int) matchRange
            );
        } else {
            Log.log(context, info, "GeofenceMatching", "Distance to %s: %d (match range: %d)", notification.regionId(), (int) distance, (int) matchRange);
        }

        // A distance exactly equal to the widened range counts as inside.
        return distance <= matchRange;
    }

    public final boolean isAccurateEnough(final UserLocation userLocation, final RegionNotification notification) {
        if (!notification.matchRange.isEmpty()) {
            // A fix is too fuzzy only when its accuracy is both above the threshold and at least
            // twice the match range. With threshold 100 and range 50, accuracy 120 is rejected and
            // 90 is accepted; with range 70, accuracy 120 passes because 120 < 140.
            boolean tooFuzzy = !(userLocation.accuracy <= accuracyThreshold) && !(userLocation.accuracy < (notification.matchRange.get() * 2));
            return !tooFuzzy;
        } else {
            // Always fine, if there is no match range
            return true;
        }
    }
}
