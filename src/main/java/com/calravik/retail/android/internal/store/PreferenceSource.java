package com.calravik.retail.android.internal.store;

/**
 * The component's settings, as region matching holds them.
 */
public interface PreferenceSource {
}
