// Stand-in for Firebase Performance Monitoring: one HTTP request metric; nothing is measured or sent.
package com.google.firebase.perf.metrics;

public class HttpMetric {

    public void start() {
    }

    public void setHttpResponseCode(int code) {
    }

    public void stop() {
    }
}
