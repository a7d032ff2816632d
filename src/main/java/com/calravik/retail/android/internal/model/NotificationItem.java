package com.calravik.retail.android.internal.model;

import com.calravik.retail.android.FilterableNotification;

/**
 * A geofenced notification as the server sends it and the cache keeps it.
 */
public interface NotificationItem extends FilterableNotification {
    String getId();
}
