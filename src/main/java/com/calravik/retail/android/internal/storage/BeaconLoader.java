/*
 * Turns one data update into repository writes and a set of beacon UUIDs; only the UUIDs are
 * returned, while the notifications go straight into BeaconRepository.
 */
package com.calravik.retail.android.internal.storage;

import com.calravik.retail.android.internal.data.DataUpdate;
import com.calravik.retail.android.internal.data.UpdateRecord;
import com.calravik.retail.android.internal.model.RegionNotification;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Takes what a data update carries: its notifications into the repository (a full update replaces
 * the kept ones), and its beacon UUIDs.
 */
public class BeaconLoader {
    public final BeaconRepository repository;

    public BeaconLoader(BeaconRepository repository) {
        this.repository = repository;
    }

    public Beacons loadBeacons(DataUpdate update) {
        List<RegionNotification> notifications = new ArrayList<>();
        // One record is refilled for each geohash, so its items are added to the list before the
        // next fill.
        UpdateRecord record = new UpdateRecord();
        for (int g = 0; g < update.geohashCount(); g++) {
            update.geohash(record, g);
            for (int i = 0; i < record.itemCount(); i++) {
                notifications.add(record.item(i));
            }
        }
        // An unchanged update leaves the repository as it is; otherwise a full update clears it
        // first and a partial one merges by id.
        if (!update.isUnchanged()) {
            repository.store(notifications, update.isFullUpdate());
        }
        // The HashSet drops duplicate UUIDs and keeps no order.
        Set<String> uuids = new HashSet<>();
        for (int i = 0; i < update.beaconUuidCount(); i++) {
            uuids.add(update.beaconUuid(i));
        }
        return new Beacons(uuids);
    }

    public static final class Beacons {
        public final Set<String> uuids;

        Beacons(Set<String> uuids) {
            this.uuids = uuids;
        }
    }
}
