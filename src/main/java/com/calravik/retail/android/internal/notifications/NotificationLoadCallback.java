/*
 * Ties a context and a task to a load result: onLoaded hands the loaded notifications to
 * Preconditions.processLoaded, together with the context and task captured at construction.
 */
package com.calravik.retail.android.internal.notifications;

import android.content.Context;

import com.calravik.retail.android.internal.TaskContext;
import com.calravik.retail.android.internal.common.Preconditions;
import com.calravik.retail.android.internal.model.RegionNotification;

import java.util.List;

/**
 * Told when a store has loaded notifications for a task.
 */
public class NotificationLoadCallback {
    public final Context context;
    public final TaskContext task;

    public NotificationLoadCallback(Context context, TaskContext task) {
        this.context = context;
        this.task = task;
    }

    public void onLoaded(List<RegionNotification> notifications) {
        Preconditions.processLoaded(notifications, context, task);
    }
}
