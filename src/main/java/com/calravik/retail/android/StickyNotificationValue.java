/*
 * Lists the sticky-notification choices, each paired with the lowercase string that getValue
 * returns for storing or comparing it.
 */
package com.calravik.retail.android;

/**
 * Values of the PLOT_SHOW_STICKY_NOTIFICATION setting.
 */
public enum StickyNotificationValue {
    ALWAYS("always"), WAITING_FOR_NETWORK("waiting_for_network"), NEVER("never");

    private final String value;

    StickyNotificationValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
