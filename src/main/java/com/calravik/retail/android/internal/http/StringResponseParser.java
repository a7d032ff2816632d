/*
 * Shared stateless parser that copies the stream in 4096-byte chunks and decodes the collected
 * bytes as UTF-8.
 */
package com.calravik.retail.android.internal.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole body as UTF-8 text; a missing body (null stream) reads as "".
 */
public final class StringResponseParser implements ResponseParser<String> {
    public static final StringResponseParser INSTANCE = new StringResponseParser();

    @Override
    public String parse(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // The stream is closed here once it has been fully read.
        in.close();
        // Decoding only after all bytes are collected keeps multi-byte characters that span two
        // chunks intact.
        return out.toString("UTF-8");
    }
}
