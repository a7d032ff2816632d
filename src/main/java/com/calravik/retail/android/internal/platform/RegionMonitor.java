package com.calravik.retail.android.internal.platform;

/**
 * The clock, as the debug log holds it ({@link com.calravik.retail.android.internal.system.RegionMonitor}).
 */
public interface RegionMonitor {
}
