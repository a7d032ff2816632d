package com.calravik.retail.android.internal.core;

import android.content.Context;
import android.content.Intent;

import com.calravik.retail.android.internal.platform.AndroidDeviceInfo;
import com.calravik.retail.android.internal.tools.Log;
import com.calravik.retail.android.internal.util.None;

public final class Preconditions2 {
    private Preconditions2() {
    }

    /**
     * The broadcast action an app receiver is registered for, named in the manifest meta-data under metaKey; null when absent.
     */
    public static String getReceiverAction(Context context, String metaKey) {
        return (String) AndroidDeviceInfo.getMetaData(metaKey, None.getInstance(), context).getOrElse(null);
    }

    public static void sendIntent(String tag, Context context, Intent intent) {
        try {
            context.sendBroadcast(intent);
        } catch (RuntimeException e) {
            Log.error(context, tag, "Failed to send " + intent.getAction(), e);
        }
    }
}
