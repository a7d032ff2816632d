/*
 * Keeps, for each region type, a map from region id to the end of its time fence; all methods
 * synchronize on this object. markTriggered adds an id or overwrites its fence end.
 * getTriggeredIds returns every id ever marked for a type, and getActiveIds returns only those
 * whose fence ends strictly after the given time.
 */
package com.calravik.retail.android.internal.database;

import com.calravik.retail.android.internal.model.RegionType;
import com.calravik.retail.android.internal.store.ClusterState;
import com.calravik.retail.android.internal.system.RegionMonitor;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The ids of the regions that have triggered, each with the end of its time fence.
 */
public class RegionIdStore implements ClusterState {
    public final RegionMonitor timeSource;
    private final Map<RegionType, Map<String, Date>> fences = new HashMap<>();

    public RegionIdStore(RegionMonitor timeSource) {
        this.timeSource = timeSource;
    }

    public synchronized void markTriggered(RegionType type, String id, Date fenceEnd) {
        if (!fences.containsKey(type)) {
            fences.put(type, new HashMap<String, Date>());
        }
        fences.get(type).put(id, fenceEnd);
    }

    public synchronized Set<String> getTriggeredIds(RegionType type) {
        // Returns a copy, so callers can iterate or change it without holding the lock; a type
        // never marked gives an empty set.
        return fences.containsKey(type) ? new HashSet<>(fences.get(type).keySet()) : new HashSet<String>();
    }

    public synchronized Set<String> getActiveIds(Date now, RegionType type) {
        Set<String> active = new HashSet<>();
        if (fences.containsKey(type)) {
            for (Map.Entry<String, Date> fence : fences.get(type).entrySet()) {
                // A fence ending exactly at now counts as inactive.
                if (fence.getValue().after(now)) {
                    active.add(fence.getKey());
                }
            }
        }
        return active;
    }
}
