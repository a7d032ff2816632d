/*
 * Static helper that passes an error's context, tag, message and throwable unchanged to Log.error.
 */
package com.calravik.retail.android.internal.common;

import android.content.Context;

import com.calravik.retail.android.internal.tools.Log;

public final class Log2 {
    private Log2() {
    }

    public static void error(Context context, String tag, String message, Throwable error) {
        Log.error(context, tag, message, error);
    }
}
