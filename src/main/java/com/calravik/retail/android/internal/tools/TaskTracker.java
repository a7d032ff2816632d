/*
 * Each task keeps a start time per step name; ending a step logs its duration with the task's name
 * as the log tag.
 */
package com.calravik.retail.android.internal.tools;

import android.content.Context;
import android.os.SystemClock;

import com.calravik.retail.android.internal.TaskContext;
import com.calravik.retail.android.internal.util.None;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts tasks whose steps are timed and logged.
 */
public class TaskTracker {
    public final Context context;

    public TaskTracker(Context context) {
        this.context = context;
    }

    public TaskContext startTask(String name) {
        TrackedTask task = new TrackedTask(context, name);
        // The task's own name starts as a step, so end(name) later logs how long the whole task
        // took.
        task.begin(name);
        return task;
    }

    public static class TrackedTask implements TaskContext {
        public final Context context;
        public final String name;
        public final Map<String, Long> started = new HashMap<>();

        public TrackedTask(Context context, String name) {
            this.context = context;
            this.name = name;
        }

        @Override
        public synchronized void begin(String step) {
            // Beginning the same step again restarts its timer.
            started.put(step, SystemClock.elapsedRealtime());
        }

        public synchronized void end(String step) {
            Long start = started.remove(step);
            // A step that was never begun, or was already ended, is skipped; a step x begun at
            // 1000 and ended at 1250 logs "x took 250 ms".
            if (start != null) {
                Log.log(context, None.getInstance(), name, "%s took %d ms", step, SystemClock.elapsedRealtime() - start);
            }
        }
    }
}
