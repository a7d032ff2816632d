/*
 * Tracks whether the app is in the foreground, and the sticky notifications asked for while a sync
 * runs. The constructor registers an AppState with the application, so only activities started
 * after the controller is built are counted. A PendingNotification stays in pendingNotifications
 * until its hide removes it. StickyServiceConnection checks that list before showing, so a hide
 * that comes before the service binds keeps the notification from ever appearing.
 */
package com.calravik.retail.android.internal.notifications;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calravik.retail.android.BackgroundProcessingService;
import com.calravik.retail.android.internal.contracts.PreferenceSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows a sticky notification, through {@link BackgroundProcessingService}, while a sync runs with the app in the background.
 */
public class ForegroundNotificationController implements NotificationController {
    public final Context context;
    public final PreferenceSource settings;
    public final AppState appState;
    public final boolean stickyEnabled;
    /**
     * A copy-on-write list, so contains in the connection callback and remove in hide need no
     * extra locking.
     */
    public final List<PendingNotification> pendingNotifications = new CopyOnWriteArrayList<>();

    public ForegroundNotificationController(Application application, PreferenceSource settings, boolean stickyEnabled) {
        this.context = application;
        this.settings = settings;
        this.stickyEnabled = stickyEnabled;
        this.appState = new AppState();
        application.registerActivityLifecycleCallbacks(appState);
    }

    public boolean isStickyNotificationEnabled() {
        return stickyEnabled;
    }

    public void startService(Intent intent) {
        context.startService(intent);
    }

    /**
     * A sticky notification asked for; shown once the service is bound.
     */
    public class PendingNotification implements NotificationHandle {
        public StickyServiceConnection connection;
        public BackgroundProcessingService service;

        @Override
        public void hide() {
            // Removed first, so a service that binds after this sees the entry gone and shows
            // nothing.
            pendingNotifications.remove(this);
            // Service is set only after the connection succeeds; before that there is no sticky
            // notification to hide.
            if (service != null) {
                service.hideSticky();
            }
            // A connection exists once a StickyServiceConnection was made for this notification;
            // without one there is nothing to unbind.
            if (connection != null) {
                context.unbindService(connection);
            }
        }
    }

    /**
     * Counts the app's started activities; the app is in the foreground while one is started.
     */
    public static class AppState implements Application.ActivityLifecycleCallbacks {
        /**
         * The number of activities between onActivityStarted and onActivityStopped.
         */
        private int started;

        /**
         * For example, two starts and one stop leave 1, so the app is in the foreground.
         */
        public synchronized boolean isInForeground() {
            return started > 0;
        }

        @Override
        public synchronized void onActivityStarted(Activity activity) {
            started++;
        }

        @Override
        public synchronized void onActivityStopped(Activity activity) {
            started--;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
