/*
 * Status code, body parsed into type T, and header map of one reply.
 */
package com.calravik.retail.android.internal.http;

import java.util.List;
import java.util.Map;

public class HttpResponse<T> {
    public final int code;
    public final T body;
    public final Map<String, List<String>> headers;

    public HttpResponse(int code, T body, Map<String, List<String>> headers) {
        this.code = code;
        this.body = body;
        this.headers = headers;
    }
}
