package com.calravik.retail.android.internal.http;

/**
 * Something that sends HTTP requests ({@link HttpClient}).
 */
public interface HttpRequester {
}
