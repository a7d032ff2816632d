/*
 * Settings read back as Options by type, or as one string map, plus writes for beacon UUIDs, the
 * server interval, integer values and key removal.
 */
package com.calravik.retail.android.internal.contracts;

import com.calravik.retail.android.internal.util.Option;

import java.util.Map;
import java.util.Set;

public interface PreferenceSource {
    Option<String> getString(String key);

    Option<Boolean> getBoolean(String key);

    Option<Integer> getInteger(String key);

    Map<String, String> getAll();

    void setBeaconUuids(Set<String> uuids);

    void setServerInterval(Option<Integer> seconds);

    void remove(String key);

    void put(String key, int value);
}
