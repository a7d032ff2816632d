package com.calravik.retail.android;

import android.os.Parcelable;

/**
 * A notification the SDK matched to a geofence, as handed to the app's receivers.
 */
public interface NotificationTrigger extends Parcelable {

    /**
     * The data string set for the notification on the server, e.g. a deep link.
     */
    String getData();
}
