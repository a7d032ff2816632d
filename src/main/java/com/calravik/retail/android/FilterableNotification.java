package com.calravik.retail.android;

/**
 * A notification that is about to be shown and may still be filtered out by the app.
 */
public interface FilterableNotification extends NotificationTrigger {

    /**
     * The text shown in the notification.
     */
    String getMessage();
}
