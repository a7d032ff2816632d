/*
 * Forwards HMS push events to PlotBroadcastHandler as explicit intents. A message whose data map
 * has a "plot_v2" key is sent with action "plot.internal.push_service" and the data as the "data"
 * extra, and any other message is dropped. A new token is logged and then triggers a
 * "plot.internal.push_refresh" intent. The static helpers let another messaging service reuse the
 * same handling.
 */
package com.calravik.retail.android;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.calravik.retail.android.internal.core.Preconditions2;
import com.calravik.retail.android.internal.platform.Log2;
import com.calravik.retail.android.internal.util.None;

import java.util.HashMap;
import java.util.Map;

/**
 * This is the base service that listens for Plot pushes.
 * If your application needs to use pushes as well, this should be used instead of HmsMessageService.
 */
public class QuickSyncHmsMessagingService extends HmsMessageService {

    public void onMessageReceived(RemoteMessage message) {
        handleMessageReceived(this, message);
    }

    public void onNewToken(String token) {
        Log2.log(this, None.getInstance(), "HmsMessaging", "HMS push token: " + token);
        handleTokenRefresh(this);
    }

    public static void handleMessageReceived(Context context, RemoteMessage message) {

        String topic = message.getFrom();
        Map<String, String> receivedData = message.getDataOfMap();
        // A message with no data map counts as not Plot.
        boolean isPlot = receivedData != null && receivedData.containsKey("plot_v2");

        if (isPlot) {
            Intent i = new Intent("plot.internal.push_service", null, context, PlotBroadcastHandler.class);
            // The data is put into a HashMap because putExtra needs a Serializable value, and the
            // Map interface does not promise that.
            HashMap<String, String> copy = new HashMap<>(receivedData);
            i.putExtra("data", copy);

            Preconditions2.sendIntent("HmsMessaging", context, i);
        } else {
            String warning = "Non-topic HMS message received from: " + topic;
        }
    }

    public static void handleTokenRefresh(Context context) {
        // The token is not carried in this intent, so the receiver has to obtain it elsewhere.
        Intent i = new Intent("plot.internal.push_refresh", null, context, PlotBroadcastHandler.class);
        Preconditions2.sendIntent("SyncInstanceId", context.getApplicationContext(), i);
    }
}
