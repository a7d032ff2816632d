package com.calravik.retail.android.internal.notifications;

/**
 * Per-region state of matching ({@link NotificationLog}).
 */
public interface RegionStore {
}
