/*
 * Adds nothing of its own; it only hands the logger to the logging DebugLog.
 */
package com.calravik.retail.android.internal.tools;

import com.calravik.retail.android.internal.core.Logger;

public class DebugLog extends com.calravik.retail.android.internal.logging.DebugLog {
    public DebugLog(Logger logger) {
        super(logger);
    }
}
