package com.calravik.retail.android.internal.notifications;

/**
 * The component's persistent state ({@link PersistentStateHolder}).
 */
public interface StateHolder {
}
