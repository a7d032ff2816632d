/*
 * Adapts the string-based settings store to PreferenceSource, adding integer reads, key removal,
 * and the beacon UUID and server interval keys. Each value is still written as text, so an integer
 * goes in through String.valueOf and comes back through Integer.parseInt.
 */
package com.calravik.retail.android.internal.storage;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calravik.retail.android.internal.contracts.PreferenceSource;
import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Option;
import com.calravik.retail.android.internal.util.Some;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public class SettingsStore extends com.calravik.retail.android.internal.settings.SettingsStore implements PreferenceSource {

    public SettingsStore(SharedPreferences preferences) {
        super(preferences);
    }

    @Override
    public Option<Boolean> getBoolean(String key) {
        return findBoolean(key);
    }

    @Override
    public Option<Integer> getInteger(String key) {
        Option<String> value = getString(key);
        // Stored text that is not a whole number makes parseInt throw NumberFormatException
        // instead of giving None.
        return value.isEmpty() ? None.<Integer>getInstance() : new Some<>(Integer.parseInt(value.get()));
    }

    @Override
    public Map<String, String> getAll() {
        Map<String, String> all = new HashMap<>();
        // Values written as other types are turned into text with String.valueOf.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            all.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return all;
    }

    public Set<String> getBeaconUuids() {
        String value = getString("PLOT_BEACON_UUIDS").getOrElse("");
        // A missing or empty value gives an empty set, and "u1,u2" gives {u1, u2}. setBeaconUuids
        // joins with the same comma, so an empty set is written as "" and reads back empty.
        return value.isEmpty() ? new HashSet<String>() : new HashSet<>(Arrays.asList(value.split(",")));
    }

    @Override
    public void setBeaconUuids(Set<String> uuids) {
        put("PLOT_BEACON_UUIDS", TextUtils.join(",", uuids));
    }

    @Override
    public void setServerInterval(Option<Integer> seconds) {
        // None deletes the key, so a later getInteger gives None rather than the old interval.
        if (seconds.isEmpty()) {
            remove("PLOT_SERVER_INTERVAL");
        } else {
            put("PLOT_SERVER_INTERVAL", seconds.get());
        }
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    @Override
    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }
}
