package com.calravik.retail.android.internal;

/**
 * A running task of the component; begin marks the start of one of its steps.
 */
public interface TaskContext {
    void begin(String step);
}
