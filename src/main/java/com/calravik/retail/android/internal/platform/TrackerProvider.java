/*
 * Looks up the Tracker that belongs to a given lock index.
 */
package com.calravik.retail.android.internal.platform;

import com.calravik.retail.android.internal.Tracker;

public interface TrackerProvider {
    Tracker getTracker(int lockIndex);
}
