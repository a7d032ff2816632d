/*
 * Links one PendingNotification to the background service. The constructor stores itself in the
 * pending notification's connection field, so hide can unbind it later. On connect, the sticky
 * text and optional icon are shown only if the controller still lists the pending notification. On
 * disconnect, the service reference is cleared, so hide no longer calls it.
 */
package com.calravik.retail.android.internal.notifications;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calravik.retail.android.BackgroundProcessingService;
import com.calravik.retail.android.internal.util.Option;

/**
 * Shows the sticky notification once the service is bound, unless the sync has ended meanwhile.
 */
public class StickyServiceConnection implements ServiceConnection {
    public final ForegroundNotificationController controller;
    public final ForegroundNotificationController.PendingNotification pending;
    public final String text;
    public final Option<Integer> smallIcon;

    public StickyServiceConnection(ForegroundNotificationController controller, ForegroundNotificationController.PendingNotification pending,
                                   String text, Option<Integer> smallIcon) {
        this.controller = controller;
        this.pending = pending;
        this.text = text;
        this.smallIcon = smallIcon;
        // Set before binding can finish, so a hide in between already finds a connection to
        // unbind.
        pending.connection = this;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (controller.pendingNotifications.contains(pending)) {
            // The cast requires the binder to be the service's LocalBinder, which holds only for a
            // service in the same process; any other binder throws ClassCastException.
            pending.service = ((BackgroundProcessingService.LocalBinder) binder).service;
            pending.service.showSticky(text, smallIcon);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        pending.service = null;
    }
}
