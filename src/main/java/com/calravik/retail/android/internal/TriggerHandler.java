/*
 * Contract for intent handlers: each lists the intent actions it takes, handles one intent within
 * a task, and clears its regions.
 */
package com.calravik.retail.android.internal;

import android.content.Intent;

import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.util.Option;

import java.util.Collection;

public interface TriggerHandler {
    Collection<String> getIntentActions();

    void clearRegions(TaskContext tracker, Option<NotificationInfo> info);

    void handleIntent(Intent intent, TaskContext tracker);
}
