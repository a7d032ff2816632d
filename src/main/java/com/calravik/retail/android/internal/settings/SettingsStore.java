/*
 * Stores every setting as a string in SharedPreferences and reads it back as an Option, so a
 * missing key gives None rather than a default value.
 */
package com.calravik.retail.android.internal.settings;

import android.content.SharedPreferences;

import com.calravik.retail.android.internal.base.Preconditions2;
import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Option;
import com.calravik.retail.android.internal.util.Some;

import java.text.DateFormat;

/**
 * The component's settings, kept as strings in SharedPreferences.
 */
public class SettingsStore {
    public final SharedPreferences preferences;
    public final DateFormat dateFormat = Preconditions2.createDateFormat();

    public SettingsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public Option<String> getString(String key) {
        // The null default is what marks a key as absent.
        String value = preferences.getString(key, null);
        return value == null ? None.<String>getInstance() : new Some<>(value);
    }

    public Option<Boolean> findBoolean(String key) {
        Option<String> value = getString(key);
        // Boolean.parseBoolean turns any text other than "true", in any case, into false, so a
        // stored "yes" gives Some(false), not None.
        return value.isEmpty() ? None.<Boolean>getInstance() : new Some<>(Boolean.parseBoolean(value.get()));
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
