/*
 * Labels why a unit of work runs with a reason string. Three shared constants cover external
 * regions, location and events, and other reasons can still be built with the constructor.
 */
package com.calravik.retail.android.internal.model;

/**
 * Why a sync or a match runs.
 */
public final class Trigger {
    public static final Trigger TRIGGER_EXTERNAL_REGION = new Trigger("external region");
    public static final Trigger TRIGGER_LOCATION = new Trigger("location");
    public static final Trigger TRIGGER_EVENTS = new Trigger("events");

    public final String reason;

    public Trigger(String reason) {
        this.reason = reason;
    }
}
