/*
 * The Listener receives either a string response on success, or an optional response and an
 * optional exception on failure.
 */
package com.calravik.retail.android.internal.http;

import com.calravik.retail.android.internal.util.Option;

public interface RequestHandler {
    interface Listener extends ResponseCallback {
        void onSuccess(HttpResponse<String> response);

        void onFailure(Option<HttpResponse<String>> response, Option<Exception> error);
    }
}
