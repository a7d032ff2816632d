package com.calravik.retail.android.internal.service;

import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.region.OfferMatchesTask;
import com.calravik.retail.android.internal.util.Option;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs matching work off the main thread, one task at a time.
 */
public class TaskRunner {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void execute(OfferMatchesTask task, Option<NotificationInfo> info) {
        executor.execute(task);
    }
}
