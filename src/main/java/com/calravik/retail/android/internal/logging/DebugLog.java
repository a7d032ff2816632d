package com.calravik.retail.android.internal.logging;

import com.calravik.retail.android.internal.core.Logger;

/**
 * The component's debug log file, written through its {@link Logger}.
 */
public class DebugLog {
    public final Logger logger;

    public DebugLog(Logger logger) {
        this.logger = logger;
    }
}
