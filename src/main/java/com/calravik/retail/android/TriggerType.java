/*
 * Declares exactly two trigger kinds, ENTER and EXIT, with no extra data.
 */
package com.calravik.retail.android;

public enum TriggerType {
    ENTER, EXIT
}
