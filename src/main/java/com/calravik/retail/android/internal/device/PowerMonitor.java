/*
 * Answers whether the device is plugged in by reading the sticky battery broadcast; registering a
 * null receiver only returns the last such intent and subscribes to nothing.
 */
package com.calravik.retail.android.internal.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class PowerMonitor {
    public final Context context;

    public PowerMonitor(Context context) {
        this.context = context;
    }

    public boolean isCharging() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // No sticky intent and an EXTRA_PLUGGED of 0 both count as not charging.
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
