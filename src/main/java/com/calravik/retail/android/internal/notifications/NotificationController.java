package com.calravik.retail.android.internal.notifications;

/**
 * Shows the component's own notifications ({@link ForegroundNotificationController}).
 */
public interface NotificationController {
    interface NotificationHandle {
        void hide();
    }
}
