/*
 * Turns a response stream into a value; STRING reads it as UTF-8 text.
 */
package com.calravik.retail.android.internal.http;

import java.io.IOException;
import java.io.InputStream;

public interface ResponseParser<T> {
    ResponseParser<String> STRING = StringResponseParser.INSTANCE;

    T parse(InputStream in) throws IOException;
}
