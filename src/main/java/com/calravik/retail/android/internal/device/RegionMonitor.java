package com.calravik.retail.android.internal.device;

/**
 * The clock, as the notification sync holds it ({@link com.calravik.retail.android.internal.system.RegionMonitor}).
 */
public interface RegionMonitor {
}
