/*
 * A StateHolder that keeps the preference source it was given and adds no methods of its own.
 */
package com.calravik.retail.android.internal.notifications;

import com.calravik.retail.android.internal.contracts.PreferenceSource;

public class PersistentStateHolder implements StateHolder {
    public final PreferenceSource settings;

    public PersistentStateHolder(PreferenceSource settings) {
        this.settings = settings;
    }
}
