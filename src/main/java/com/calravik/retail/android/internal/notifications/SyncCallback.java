/*
 * Receives the outcome of a sync: whether it succeeded, and the trigger info.
 */
package com.calravik.retail.android.internal.notifications;

import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.util.Option;

public interface SyncCallback {
    void onComplete(boolean successful, Option<NotificationInfo> source);
}
