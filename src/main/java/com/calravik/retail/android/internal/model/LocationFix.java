package com.calravik.retail.android.internal.model;

/**
 * A point on the earth, in degrees.
 */
public class LocationFix {
    public final double latitude;
    public final double longitude;

    public LocationFix(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
