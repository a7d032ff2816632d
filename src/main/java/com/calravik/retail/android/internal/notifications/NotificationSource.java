/*
 * hasData tells whether a data update concerns this source. sync runs a sync with a dispatcher and
 * a triggering source name, and is handed a SyncCallback for its result.
 */
package com.calravik.retail.android.internal.notifications;

import com.calravik.retail.android.internal.data.DataUpdate;
import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.util.Option;

public interface NotificationSource {
    boolean hasData(DataUpdate update, Option<NotificationInfo> source);

    void sync(SyncCallback callback, String triggeringSource, BasicNotificationService.Dispatcher dispatcher, Option<NotificationInfo> source);
}
