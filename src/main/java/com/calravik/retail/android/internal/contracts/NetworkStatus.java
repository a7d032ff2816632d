package com.calravik.retail.android.internal.contracts;

/**
 * The device's network state ({@link com.calravik.retail.android.internal.device.NetworkStatusMonitor}).
 */
public interface NetworkStatus {
}
