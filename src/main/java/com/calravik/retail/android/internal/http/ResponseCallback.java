package com.calravik.retail.android.internal.http;

/**
 * Receives the outcome of an {@link HttpRequestTask}; implementations are {@link RequestHandler.Listener}s.
 */
public interface ResponseCallback {
}
