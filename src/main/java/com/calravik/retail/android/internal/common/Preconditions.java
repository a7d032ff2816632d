/*
 * Stateless helpers for matching and loading. distanceTo gives the great-circle distance from a
 * fix to the nearest point, and describe prints a map with sorted keys. addMatch and prepareOffers
 * collect matched regions without duplicates.
 */
package com.calravik.retail.android.internal.common;

import android.content.Context;

import com.calravik.retail.android.internal.TaskContext;
import com.calravik.retail.android.internal.model.LocationFix;
import com.calravik.retail.android.internal.model.RegionNotification;
import com.calravik.retail.android.internal.model.UserLocation;
import com.calravik.retail.android.internal.tools.Log;
import com.calravik.retail.android.internal.util.None;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Preconditions {
    /**
     * Mean Earth radius in metres, used by the haversine formula.
     */
    private static final double EARTH_RADIUS_METRES = 6371000;

    private Preconditions() {
    }

    public static String describe(Map<?, ?> region) {
        // TreeMap sorts the keys, so equal maps print the same. Keys must be mutually comparable
        // and non-null, or the copy throws.
        return new TreeMap<>(region).toString();
    }

    /**
     * Great-circle distance in metres from the location to the nearest of the points.
     */
    public static double distanceTo(UserLocation location, List<LocationFix> points) {
        // With no points the loop never runs and MAX_VALUE is returned, which is farther than any
        // real distance.
        double nearest = Double.MAX_VALUE;
        for (LocationFix point : points) {
            double dLat = Math.toRadians(point.latitude - location.latitude);
            double dLon = Math.toRadians(point.longitude - location.longitude);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(location.latitude))
                    * Math.cos(Math.toRadians(point.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            // min(1, …) stops rounding from pushing asin out of range. Example: two points 0.009
            // degrees of latitude apart on one meridian are about 1001 m apart.
            nearest = Math.min(nearest, 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(a))));
        }
        return nearest;
    }

    public static void processLoaded(List<RegionNotification> loaded, Context context, TaskContext task) {
        task.begin("NotificationsProcessed");
        Log.log(context, None.getInstance(), "NotificationsLoaded", "Loaded %d notifications", loaded.size());
    }

    /**
     * A region seen for the first time waits for the registry to say whether it may still be offered.
     */
    public static void addMatch(RegionNotification notification, ArrayList<RegionNotification> matches,
                                HashSet<RegionNotification> seen, HashSet<RegionNotification> pending) {
        // seen.add returns false for a repeat, so only a first sighting that is not already in
        // matches becomes pending; for example, A then A leaves pending as {A}.
        if (seen.add(notification) && !matches.contains(notification)) {
            pending.add(notification);
        }
    }

    public static List<RegionNotification> prepareOffers(ArrayList<RegionNotification> matches) {
        // LinkedHashSet keeps first occurrences in their order, so [A, B, A] becomes [A, B].
        return new ArrayList<>(new LinkedHashSet<>(matches));
    }
}
