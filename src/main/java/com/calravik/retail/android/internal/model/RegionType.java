/*
 * The two region kinds handled here: geofence regions and external regions.
 */
package com.calravik.retail.android.internal.model;

public enum RegionType {
    GEOFENCE, EXTERNAL
}
