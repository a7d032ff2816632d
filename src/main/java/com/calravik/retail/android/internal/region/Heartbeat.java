/*
 * Sends a heartbeat whenever a session starts or ends and no heartbeat has been recorded for the
 * current calendar day. sendHeartbeatIfDue compares the stored PLOT_LAST_HEARTBEAT_DATE with the
 * clock's calendar. When no date is stored, or the year or day of year differs, it asks the
 * DataCollector for data through a HeartbeatCallback. That callback builds the heartbeat values
 * and passes them to the inner callback, which logs a heartbeat event and only then stores the new
 * send date.
 */
package com.calravik.retail.android.internal.region;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.calravik.retail.android.internal.TaskContext;
import com.calravik.retail.android.internal.database.SettingsStore;
import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.notifications.EventStorage;
import com.calravik.retail.android.internal.service.DataCollector;
import com.calravik.retail.android.internal.service.SessionListener;
import com.calravik.retail.android.internal.store.PreferenceSource;
import com.calravik.retail.android.internal.system.RegionMonitor;
import com.calravik.retail.android.internal.tools.ResultCallback;
import com.calravik.retail.android.internal.util.Option;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class Heartbeat implements SessionListener {

    public final EventStorage storage;
    public final RegionMonitor clock;
    public final NotificationManagerCompat notificationManager;
    public final PreferenceSource preferences;
    public final DataCollector dataCollector;
    public final Context context;

    public Heartbeat(EventStorage storage,
                     RegionMonitor clock,
                     NotificationManagerCompat notificationManager,
                     PreferenceSource preferences,
                     DataCollector dataCollector,
                     final Context context) {
        this.storage = storage;
        this.clock = clock;
        this.notificationManager = notificationManager;
        this.preferences = preferences;
        this.dataCollector = dataCollector;
        this.context = context;
    }

    @Override
    public void onSessionStart(TaskContext tracker, final Option<NotificationInfo> info) {
        sendHeartbeatIfDue();
    }

    @Override
    public void onSessionEnd(TaskContext tracker, final Option<NotificationInfo> info) {
        sendHeartbeatIfDue();
    }

    public final void sendHeartbeatIfDue() {
        boolean sendHeartbeat;

        final Option<Date> lastHeartbeat = ((SettingsStore) preferences).getDate("PLOT_LAST_HEARTBEAT_DATE");
        if (!lastHeartbeat.isEmpty()) {
            Date lastHeartbeatDate = lastHeartbeat.get();
            Calendar now = clock.getCalendar();
            Calendar lastSendDate = Calendar.getInstance();
            lastSendDate.setTime(lastHeartbeatDate);

            // Both fields are compared because DAY_OF_YEAR alone repeats every year, so the same
            // day of year one year apart still sends.
            sendHeartbeat = lastSendDate.get(Calendar.YEAR) != now.get(Calendar.YEAR) || lastSendDate.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
        } else {
            sendHeartbeat = true;
        }


        if (sendHeartbeat) {
            HeartbeatCallback callback = new HeartbeatCallback(
                this,
                new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        HashMap values = (HashMap) result;
                        storage.logEvent("heartbeat", new Date(), values);
                        Date date = new Date();
                        SettingsStore settingsStore = (SettingsStore) preferences;
                        // The date is written with settingsStore.dateFormat, the format the
                        // getDate read above must parse. It is stored only once collection returns
                        // a result, so a collection that never calls back leaves the heartbeat
                        // due.
                        settingsStore.putString("PLOT_LAST_HEARTBEAT_DATE", settingsStore.dateFormat.format(date));
                    }
                }
            );

            dataCollector.collect(callback);
        }
    }
}
