/*
 * Keeps a snapshot of the active network's state and refreshes it on every connectivity broadcast.
 * The constructor reads the state once before registering for CONNECTIVITY_ACTION, so status is
 * filled before the first broadcast arrives. status is volatile, so readers on other threads see
 * each new snapshot.
 */
package com.calravik.retail.android.internal.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calravik.retail.android.internal.contracts.NetworkStatus;

/**
 * Follows the active network: whether there is one, whether it is Wi-Fi, whether it is metered.
 */
public class NetworkStatusMonitor extends BroadcastReceiver implements NetworkStatus {
    public final Context context;
    public volatile Status status;

    public NetworkStatusMonitor(Context context) {
        this.context = context;
        this.status = read(context);
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        // Reads through the stored context; the context passed in is not needed.
        status = read(context);
    }

    private static Status read(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network, or one not connected, gives connected false and therefore wifi false;
        // metered is asked of the manager separately and may be true even when not connected.
        boolean connected = network != null && network.isConnected();
        return new Status(connected && network.getType() == ConnectivityManager.TYPE_WIFI, connected, manager.isActiveNetworkMetered());
    }

    public static final class Status {
        /**
         * Boxed from primitive booleans, so these fields are never null.
         */
        public final Boolean wifi;
        public final Boolean connected;
        public final Boolean metered;

        Status(boolean wifi, boolean connected, boolean metered) {
            this.wifi = wifi;
            this.connected = connected;
            this.metered = metered;
        }
    }
}
