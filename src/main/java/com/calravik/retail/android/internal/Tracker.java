package com.calravik.retail.android.internal;

import android.os.PowerManager;

/**
 * Keeps the device awake while a broadcast is handed to a background thread: acquire on receipt,
 * begin once the background work has taken over.
 */
public final class Tracker {
    public final PowerManager.WakeLock wakeLock;

    public Tracker(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
        wakeLock.setReferenceCounted(true);
    }

    public void acquire(String tag) {
        wakeLock.acquire(60000L);
    }

    public void begin(String tag) {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
