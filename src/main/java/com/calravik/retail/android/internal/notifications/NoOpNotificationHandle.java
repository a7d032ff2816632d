package com.calravik.retail.android.internal.notifications;

/**
 * The handle of a sync that shows no sticky notification.
 */
public class NoOpNotificationHandle implements NotificationController.NotificationHandle {
    public final ForegroundNotificationController controller;

    public NoOpNotificationHandle(ForegroundNotificationController controller) {
        this.controller = controller;
    }

    @Override
    public void hide() {
    }
}
