/*
 * Empty Option; one shared instance serves every type parameter, which the unchecked cast allows
 * because it holds no value.
 */
package com.calravik.retail.android.internal.util;

import java.util.NoSuchElementException;

public final class None<T> extends Option<T> {
    private static final None<?> INSTANCE = new None<>();

    @SuppressWarnings("unchecked")
    public static <T> None<T> getInstance() {
        return (None<T>) INSTANCE;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public T get() {
        // get throws here every time, so callers check isEmpty or use getOrElse first.
        throw new NoSuchElementException("None.get");
    }
}
