/*
 * A Runnable that, when run, reports a failed send by passing the task's own event set, the error
 * and the trigger info to the task's onSendError, on whichever thread runs it.
 */
package com.calravik.retail.android.internal.notifications;

import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.util.Option;

/**
 * Reports a failed request of a send run as a send error.
 */
public class ErrorCallback implements Runnable {
    public final BasicNotificationService.SendEventsTask task;
    public final Exception error;
    public final Option<NotificationInfo> source;

    public ErrorCallback(BasicNotificationService.SendEventsTask task, Exception error, Option<NotificationInfo> source) {
        this.task = task;
        this.error = error;
        this.source = source;
    }

    @Override
    public void run() {
        // Reads task.events at run time, not at construction.
        task.onSendError(task.events, error, source);
    }
}
