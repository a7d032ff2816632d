/*
 * Runs an AsyncTask on AsyncTask's shared thread pool, so tasks can run in parallel instead of on
 * the default serial executor.
 */
package com.calravik.retail.android.internal.common;

import android.os.AsyncTask;

public final class TaskRunner {
    private TaskRunner() {
    }

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
