package com.calravik.retail.android.internal.model;

/**
 * Names the trigger that a piece of work runs for; the log prefixes its lines with it.
 */
public final class NotificationInfo {
    public final String name;

    public NotificationInfo(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
