/*
 * Values compare by content: any two empties are equal whatever their type parameter, and two
 * defined values are equal when Objects.equals says so.
 */
package com.calravik.retail.android.internal.util;

import java.util.Objects;

/**
 * A value that may be absent: {@link Some} holds one, {@link None} holds none.
 */
public abstract class Option<T> {

    public abstract boolean isEmpty();

    public abstract T get();

    public final boolean isDefined() {
        return !isEmpty();
    }

    public final T getOrElse(T fallback) {
        return isEmpty() ? fallback : get();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Option)) {
            return false;
        }
        Option<?> other = (Option<?>) o;
        // A defined value never equals an empty one, even when it holds null.
        return isEmpty() ? other.isEmpty() : !other.isEmpty() && Objects.equals(get(), other.get());
    }

    @Override
    public int hashCode() {
        return isEmpty() ? 0 : Objects.hashCode(get());
    }
}
