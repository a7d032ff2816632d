package com.calravik.retail.android.internal.exceptions;

/**
 * A request the server answered with a status other than 2xx.
 */
public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
