/*
 * One settings object that serves both preference interfaces, adding date parsing and a string-put
 * alias on top of the storage base class.
 */
package com.calravik.retail.android.internal.database;

import android.content.SharedPreferences;

import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Option;
import com.calravik.retail.android.internal.util.Some;

import java.text.ParseException;
import java.util.Date;

/**
 * The settings object the whole component shares, under each of the names its parts know it by.
 */
public class SettingsStore extends com.calravik.retail.android.internal.storage.SettingsStore
        implements com.calravik.retail.android.internal.core.PreferenceSource, com.calravik.retail.android.internal.store.PreferenceSource {

    public SettingsStore(SharedPreferences preferences) {
        super(preferences);
    }

    /**
     * Reads the string under key and parses it with the inherited dateFormat; both an absent key
     * and unparsable text give None rather than an exception.
     */
    public Option<Date> getDate(String key) {
        Option<String> value = getString(key);
        try {
            return value.isEmpty() ? None.<Date>getInstance() : new Some<>(dateFormat.parse(value.get()));
        } catch (ParseException e) {
            return None.getInstance();
        }
    }

    /**
     * Alias for the inherited put with a string value, for callers that know this object under the
     * interface names.
     */
    public void putString(String key, String value) {
        put(key, value);
    }
}
