package com.calravik.retail.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Entry point of the geofencing notification SDK.
 */
public final class Plot {

    private static final String SEGMENTATION_PREFERENCES = "plot_segmentation";

    private static Context context = null;

    private Plot() {
    }

    /**
     * Starts the SDK; call once from Application.onCreate.
     *
     * @param context any Context of the app
     */
    public static void init(Context context) {
        Plot.context = context.getApplicationContext();
    }

    /**
     * Stores a segmentation property; notifications can be targeted at users by these values.
     *
     * @param property the property name
     * @param value    its value for this user
     */
    public static void setStringSegmentationProperty(String property, String value) {
        if (context == null) {
            throw new IllegalStateException("Plot.init has not been called");
        }
        SharedPreferences preferences = context.getSharedPreferences(SEGMENTATION_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putString(property, value).apply();
    }
}
