/*
 * Receives the start and the end of a session; both calls carry the task context and the
 * notification info, which may be None.
 */
package com.calravik.retail.android.internal.service;

import com.calravik.retail.android.internal.TaskContext;
import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.util.Option;

public interface SessionListener {
    void onSessionStart(TaskContext tracker, Option<NotificationInfo> info);

    void onSessionEnd(TaskContext tracker, Option<NotificationInfo> info);
}
