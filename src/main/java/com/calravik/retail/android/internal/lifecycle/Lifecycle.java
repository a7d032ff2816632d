/*
 * Callbacks for the create, resume, pause and stop steps of a task's lifecycle, each given the
 * task's context; resume and pause also carry optional trigger info.
 */
package com.calravik.retail.android.internal.lifecycle;

import com.calravik.retail.android.internal.TaskContext;
import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.util.Option;

public interface Lifecycle {
    void onCreate(TaskContext tracker);

    void onResume(TaskContext tracker, Option<NotificationInfo> info);

    void onPause(TaskContext tracker, Option<NotificationInfo> info);

    void onStop(TaskContext tracker);
}
