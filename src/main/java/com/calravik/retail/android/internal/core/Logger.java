/*
 * Logging contract with error, warning and debug levels, each taking a tag, message text and an
 * optional throwable.
 */
package com.calravik.retail.android.internal.core;

import com.calravik.retail.android.internal.util.Option;

public interface Logger {
    void logError(String tag, String text, Option<Throwable> error);

    void logWarning(String tag, String text, Option<Throwable> error);

    void logDebug(String tag, String text, Option<Throwable> error);
}
