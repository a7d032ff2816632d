package com.calravik.retail.android.internal.model;

/**
 * A location fix of the device, with its accuracy in metres.
 */
public final class UserLocation extends LocationFix {
    public final float accuracy;

    public UserLocation(double latitude, double longitude, float accuracy) {
        super(latitude, longitude);
        this.accuracy = accuracy;
    }
}
