/*
 * Turns the DataCollector's HeartbeatInfo into the string map a heartbeat event carries and passes
 * that map to the wrapped callback. It reads the owning Heartbeat's notification manager and
 * context to report notification opt-in and the app standby bucket.
 */
package com.calravik.retail.android.internal.region;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import com.calravik.retail.android.internal.service.HeartbeatInfo;
import com.calravik.retail.android.internal.tools.ResultCallback;
import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Option;
import com.calravik.retail.android.internal.util.Some;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class HeartbeatCallback implements ResultCallback {
    public final Heartbeat heartbeat;

    public final ResultCallback callback;

    public HeartbeatCallback(Heartbeat heartbeat, ResultCallback callback) {
        this.heartbeat = heartbeat;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        final HeartbeatInfo info = (HeartbeatInfo) result;
        final HashMap<String, String> values = new HashMap<>();

        Option<Boolean> areNotificationsEnabledOption;
        try {
            // Any exception from the query is reported as undefined rather than stopping the
            // heartbeat.
            areNotificationsEnabledOption = new Some<>(heartbeat.notificationManager.areNotificationsEnabled());
        } catch (Exception ex) {
            areNotificationsEnabledOption = None.getInstance();
        }
        values.put("notification_optin", areNotificationsEnabledOption.isEmpty() ? "undefined" : (areNotificationsEnabledOption.get() ? "yes" : "no"));

        values.put("location_optin", info.locationOptIn);

        // The value stays -1 below API 28 and when the reflective call throws one of the caught
        // exceptions.
        int appStandbyBucket = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) heartbeat.context.getSystemService(Context.USAGE_STATS_SERVICE);
            try {
                Method method = UsageStatsManager.class.getDeclaredMethod("getAppStandbyBucket");
                appStandbyBucket = (int) method.invoke(usageStatsManager);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
                ex.getMessage();
            }
        }
        values.put("app_current_bucket", String.valueOf(appStandbyBucket));

        // The map always holds three keys when it reaches the wrapped callback.
        callback.onResult(values);
    }
}
