package com.calravik.retail.android.internal.core;

/**
 * The component's settings, as the debug-log export holds them.
 */
public interface PreferenceSource {
}
