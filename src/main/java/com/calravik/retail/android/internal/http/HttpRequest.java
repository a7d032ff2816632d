/*
 * Describes one HTTP call in final fields: target URI, GET or POST, headers, optional username and
 * password credentials, and an optional body.
 */
package com.calravik.retail.android.internal.http;

import com.calravik.retail.android.internal.util.Option;

import java.net.URI;
import java.util.Map;

public final class HttpRequest {
    public enum Method { GET, POST }

    public final URI uri;
    public final Method method;
    public final Map<String, String> headers;
    public final Option<Credentials> credentials;
    public final Option<String> body;

    public HttpRequest(URI uri, Method method, Map<String, String> headers, Option<Credentials> credentials, Option<String> body) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.credentials = credentials;
        this.body = body;
    }

    /**
     * A username and password pair; EventSource passes the public key as the username with an
     * empty password.
     */
    public static final class Credentials {
        public final String username;
        public final String password;

        public Credentials(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }
}
