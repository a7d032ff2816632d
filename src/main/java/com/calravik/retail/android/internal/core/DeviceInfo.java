package com.calravik.retail.android.internal.core;

/**
 * What the component reports about the app and device ({@link com.calravik.retail.android.internal.platform.AndroidDeviceInfo}).
 */
public interface DeviceInfo {
}
