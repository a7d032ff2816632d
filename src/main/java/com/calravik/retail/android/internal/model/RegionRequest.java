package com.calravik.retail.android.internal.model;

import com.calravik.retail.android.TriggerType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Regions an app reports entered or left: each a map with at least its "regionId".
 */
public final class RegionRequest implements Serializable {
    public final List<HashMap<String, String>> regions;
    public final TriggerType triggerType;
    public final HashMap<String, String> extras;

    public RegionRequest(List<HashMap<String, String>> regions, TriggerType triggerType, HashMap<String, String> extras) {
        this.regions = regions;
        this.triggerType = triggerType;
        this.extras = extras;
    }
}
