// Stand-in for Firebase Performance Monitoring: one custom trace; nothing is measured or sent.
package com.google.firebase.perf.metrics;

public class Trace {

    public void start() {
    }

    public void putMetric(String name, long value) {
    }

    public void stop() {
    }
}
