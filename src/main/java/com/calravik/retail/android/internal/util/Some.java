/*
 * Defined Option holding one value, which may itself be null; isEmpty is false regardless.
 */
package com.calravik.retail.android.internal.util;

public final class Some<T> extends Option<T> {
    private final T value;

    public Some(T value) {
        this.value = value;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public T get() {
        return value;
    }
}
