package com.calravik.retail.android.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the results of background requests on the main thread, one after another.
 */
public class BackgroundExecutor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(Runnable task) {
        handler.post(task);
    }
}
