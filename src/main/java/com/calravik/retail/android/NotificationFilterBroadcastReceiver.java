package com.calravik.retail.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link BroadcastReceiver} for Notification Filtering, run synchronously.
 * <p>
 * The SDK sends the notifications it is about to show in the "notifications" extra; the ones
 * {@link #filterNotifications(List)} returns go back to it in the result extras under the same
 * key and are shown. Override {@link #filterNotifications(List)}; onReceive is final.
 */
public abstract class NotificationFilterBroadcastReceiver extends BroadcastReceiver {

    private Context context = null;

    /**
     * Returns the {@link Context}.
     *
     * @return the application Context, set when a broadcast arrives
     */
    public Context getContext() {
        return context;
    }

    @Override
    public final void onReceive(Context c, Intent intent) {
        context = c.getApplicationContext();
        ArrayList<FilterableNotification> notifications = intent.getParcelableArrayListExtra("notifications");
        if (notifications == null) {
            return;
        }
        List<FilterableNotification> filtered = filterNotifications(notifications);
        Bundle result = getResultExtras(true);
        if (result != null) {
            result.putParcelableArrayList("notifications", new ArrayList<>(filtered));
        }
    }

    /**
     * Returns the notifications that should be shown; an empty list shows none.
     *
     * @param notifications the notifications the SDK is about to show
     * @return the notifications to show
     */
    public abstract List<FilterableNotification> filterNotifications(List<FilterableNotification> notifications);
}
