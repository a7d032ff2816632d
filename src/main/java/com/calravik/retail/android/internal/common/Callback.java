/*
 * One-method listener that is given a result as a plain Object.
 */
package com.calravik.retail.android.internal.common;

public interface Callback {
    void onResult(Object result);
}
