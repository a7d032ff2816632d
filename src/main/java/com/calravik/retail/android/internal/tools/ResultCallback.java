/*
 * DataCollector.collect hands its HeartbeatInfo to this callback's onResult.
 */
package com.calravik.retail.android.internal.tools;

import com.calravik.retail.android.internal.common.Callback;

public interface ResultCallback extends Callback {
}
