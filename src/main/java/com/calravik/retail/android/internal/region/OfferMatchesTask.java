/*
 * Runs one matching pass for a region request; TaskRunner queues it on a single-thread executor,
 * so the passes queued there run one after another. The regions are reloaded before matching, so
 * offerMatches works on the refreshed set.
 */
package com.calravik.retail.android.internal.region;

import com.calravik.retail.android.internal.TaskContext;
import com.calravik.retail.android.internal.model.NotificationInfo;
import com.calravik.retail.android.internal.model.RegionRequest;
import com.calravik.retail.android.internal.util.Option;

/**
 * Reloads the external regions, then offers the ones the request matches; releases the trigger's hold at the end.
 */
public class OfferMatchesTask implements Runnable {
    public final ExternalRegionHandler handler;
    public final RegionRequest request;
    public final TaskContext task;
    public final Option<NotificationInfo> info;

    public OfferMatchesTask(ExternalRegionHandler handler, RegionRequest request, TaskContext task, Option<NotificationInfo> info) {
        this.handler = handler;
        this.request = request;
        this.task = task;
        this.info = info;
    }

    @Override
    public void run() {
        try {
            ExternalRegionHandler.refreshRegions(handler);
            handler.offerMatches(request, task, info);
        } finally {
            // This sits in finally, so it runs even if refreshRegions or offerMatches throws; the
            // exception still reaches the executor afterwards.
            handler.notificationFetcher.release(info);
        }
    }
}
