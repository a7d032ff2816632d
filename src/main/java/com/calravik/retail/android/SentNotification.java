package com.calravik.retail.android;

/**
 * A notification that has been shown to the user.
 */
public interface SentNotification extends NotificationTrigger {
}
