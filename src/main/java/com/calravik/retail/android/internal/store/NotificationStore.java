package com.calravik.retail.android.internal.store;

/**
 * Where loaded notifications are kept ({@link com.calravik.retail.android.internal.database.SqlNotificationStore}).
 */
public interface NotificationStore {
}
