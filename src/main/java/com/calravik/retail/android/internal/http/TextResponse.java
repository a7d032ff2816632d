/*
 * An HTTP response whose body has been read as a string, with its status code and headers.
 */
package com.calravik.retail.android.internal.http;

import java.util.List;
import java.util.Map;

public final class TextResponse extends HttpResponse<String> {
    public TextResponse(int code, String body, Map<String, List<String>> headers) {
        super(code, body, headers);
    }
}
