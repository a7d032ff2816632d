package com.calravik.retail.android.internal.state;

import android.content.Context;
import android.location.LocationManager;

import com.calravik.retail.android.internal.common.Callback;

/**
 * Reads the device state the debug log reports and hands it to a callback.
 */
public class StateExecutor {
    public final Context context;

    public StateExecutor(Context context) {
        this.context = context;
    }

    public void collect(Callback callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        callback.onResult(new DeviceState(manager.isLocationEnabled() ? "enabled" : "disabled"));
    }
}
