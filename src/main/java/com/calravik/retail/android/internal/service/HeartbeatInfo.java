/*
 * Value that DataCollector fills with "yes" or "no" for the fine-location permission.
 */
package com.calravik.retail.android.internal.service;

public final class HeartbeatInfo {
    public final String locationOptIn;

    public HeartbeatInfo(String locationOptIn) {
        this.locationOptIn = locationOptIn;
    }
}
