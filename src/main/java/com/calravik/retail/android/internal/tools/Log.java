package com.calravik.retail.android.internal.tools;

import android.content.Context;

import com.calravik.retail.android.internal.util.Option;

import java.util.Locale;

/**
 * The component's log: lines go to logcat under "PLOT/&lt;tag&gt;", prefixed with the trigger they belong to.
 */
public final class Log {
    private Log() {
    }

    public static void log(Context context, Option<?> info, String tag, String format, Object... args) {
        String text = args.length == 0 ? format : String.format(Locale.US, format, args);
        android.util.Log.d("PLOT/" + tag, info.isEmpty() ? text : "[" + info.get() + "] " + text);
    }

    public static void error(Context context, String tag, String message, Throwable error) {
        android.util.Log.e("PLOT/" + tag, message, error);
    }
}
