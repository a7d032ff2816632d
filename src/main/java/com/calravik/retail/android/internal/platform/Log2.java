/*
 * Static pass-throughs to the tools Log: logException goes to Log.error, and log goes to Log.log
 * with a plain message and optional trigger info.
 */
package com.calravik.retail.android.internal.platform;

import android.content.Context;

import com.calravik.retail.android.internal.tools.Log;
import com.calravik.retail.android.internal.util.Option;

public final class Log2 {
    /**
     * No instances; only the static methods are used.
     */
    private Log2() {
    }

    public static void logException(Context context, String tag, String message, Exception error) {
        Log.error(context, tag, message, error);
    }

    public static void log(Context context, Option<?> info, String tag, String message) {
        Log.log(context, info, tag, message);
    }
}
