/*
 * Static pass-throughs to the tools Log: debug hands the format, its arguments and the optional
 * trigger info to Log.log, and error hands the exception to Log.error.
 */
package com.calravik.retail.android.internal.logging;

import android.content.Context;

import com.calravik.retail.android.internal.tools.Log;
import com.calravik.retail.android.internal.util.Option;

public final class Log2 {
    /**
     * No instances; only the static methods are used.
     */
    private Log2() {
    }

    public static void debug(Context context, Option<?> info, String tag, String format, Object... args) {
        Log.log(context, info, tag, format, args);
    }

    public static void error(Context context, String tag, String message, Exception error) {
        Log.error(context, tag, message, error);
    }
}
