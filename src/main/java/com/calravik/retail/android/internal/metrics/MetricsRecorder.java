/*
 * Keeps the open HTTP performance metric of each in-flight request, keyed by the request, and
 * closes it when the request ends. Both recordResponse and recordError remove the entry before
 * touching it, so a metric is stopped at most once, and a request with no entry is ignored.
 */
package com.calravik.retail.android.internal.metrics;

import com.google.firebase.perf.metrics.HttpMetric;
import com.calravik.retail.android.internal.http.HttpRequest;
import com.calravik.retail.android.internal.http.HttpResponse;
import com.calravik.retail.android.internal.util.Option;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Closes the performance metric that HttpClient opened for a request, with the answer's status.
 */
public class MetricsRecorder {
    public final boolean enabled;
    /**
     * A concurrent map, so remove is atomic: of two calls for the same request, only one gets the
     * metric.
     */
    public final Map<HttpRequest, HttpMetric> metrics = new ConcurrentHashMap<>();

    public MetricsRecorder(boolean enabled) {
        this.enabled = enabled;
    }

    public void recordResponse(HttpRequest request, Option<? extends HttpResponse<?>> response) {
        HttpMetric metric = metrics.remove(request);
        if (metric != null) {
            // An empty response leaves the status code unset, but the metric is still stopped.
            if (!response.isEmpty()) {
                metric.setHttpResponseCode(response.get().code);
            }
            metric.stop();
        }
    }

    public void recordError(HttpRequest request, int code, Exception error) {
        HttpMetric metric = metrics.remove(request);
        if (metric != null) {
            metric.setHttpResponseCode(code);
            metric.stop();
        }
    }
}
