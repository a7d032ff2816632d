/*
 * When enabled, the constructor creates a Firebase Performance trace under the given name and
 * starts it at once. When disabled, trace stays null and finish does nothing, so callers may call
 * finish either way.
 */
package com.calravik.retail.android.internal.performance;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

/**
 * The performance trace of one sync; finish stops it.
 */
public class MetricsRecorder {
    public final boolean enabled;
    public final Trace trace;

    public MetricsRecorder(boolean enabled, String name) {
        this.enabled = enabled;
        this.trace = enabled ? FirebasePerformance.getInstance().newTrace(name) : null;
        if (enabled) {
            trace.start();
        }
    }

    public void finish() {
        if (enabled) {
            trace.stop();
        }
    }
}
