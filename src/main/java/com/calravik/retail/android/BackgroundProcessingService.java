/*
 * Runs as a bound service that the component can raise to the foreground. A caller binds, takes
 * the instance from LocalBinder, and calls showSticky to post the ongoing notification and enter
 * the foreground; hideSticky leaves the foreground and stops the service.
 */
package com.calravik.retail.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.calravik.retail.android.internal.util.Option;

/**
 * Keeps the app in the foreground, with a sticky notification, while the component syncs in the background.
 */
public class BackgroundProcessingService extends Service {
    /**
     * Every showSticky call uses this one fixed id, so each call replaces the same notification
     * instead of adding another.
     */
    private static final int STICKY_ID = 0x504c4f54;

    public class LocalBinder extends Binder {
        public final BackgroundProcessingService service = BackgroundProcessingService.this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public void showSticky(String text, Option<Integer> smallIcon) {
        Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(text)
                .setSmallIcon(smallIcon.getOrElse(getApplicationInfo().icon))
                .setOngoing(true);
        // From API 26 a notification needs a channel; low importance keeps this one silent.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("plot_sticky", "Sync", NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder.setChannelId(channel.getId());
        }
        startForeground(STICKY_ID, builder.build());
    }

    public void hideSticky() {
        // Passing true also removes the notification; stopSelf then ends the service.
        stopForeground(true);
        stopSelf();
    }
}
