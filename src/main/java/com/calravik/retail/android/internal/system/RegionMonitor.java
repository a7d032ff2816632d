/*
 * Reads the system clock fresh on every call, as a Calendar in the default time zone and locale,
 * as a Date, or as epoch milliseconds.
 */
package com.calravik.retail.android.internal.system;

import java.util.Calendar;
import java.util.Date;

/**
 * The clock the component reads.
 */
public class RegionMonitor implements com.calravik.retail.android.internal.platform.RegionMonitor,
        com.calravik.retail.android.internal.device.RegionMonitor {

    public Calendar getCalendar() {
        return Calendar.getInstance();
    }

    public Date now() {
        return new Date();
    }

    public long currentTime() {
        return System.currentTimeMillis();
    }
}
