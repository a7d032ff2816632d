/*
 * Process-wide singleton that hands out one Tracker per lock index. Each Tracker wraps a partial
 * wake lock tagged with its index; it is created on the first request for that index and cached
 * for all later ones.
 */
package com.calravik.retail.android.internal.core;

import android.content.Context;
import android.os.PowerManager;

import com.calravik.retail.android.internal.Tracker;
import com.calravik.retail.android.internal.platform.TrackerProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * The component's shared services: one wake-lock tracker for each lock index a broadcast names.
 */
public final class Services implements TrackerProvider {
    private static Services instance;
    private final Context context;
    private final Map<Integer, Tracker> trackers = new HashMap<>();

    private Services(Context context) {
        // Holds the application context, so the singleton does not keep a short-lived activity or
        // service context alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized Object getServiceProvider(Context context) {
        if (instance == null) {
            instance = new Services(context);
        }
        return instance;
    }

    @Override
    public synchronized Tracker getTracker(int lockIndex) {
        Tracker tracker = trackers.get(lockIndex);
        if (tracker == null) {
            PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen may turn off; index 3
            // gives the tag "plot:3".
            tracker = new Tracker(power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "plot:" + lockIndex));
            trackers.put(lockIndex, tracker);
        }
        return tracker;
    }
}
