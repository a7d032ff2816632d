package com.calravik.retail.android.internal.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.calravik.retail.android.internal.tools.ResultCallback;

/**
 * Collects what a heartbeat reports about the device: whether the app may read the location.
 */
public class DataCollector {
    public final Context context;

    public DataCollector(Context context) {
        this.context = context;
    }

    public void collect(ResultCallback callback) {
        boolean allowed = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        callback.onResult(new HeartbeatInfo(allowed ? "yes" : "no"));
    }
}
