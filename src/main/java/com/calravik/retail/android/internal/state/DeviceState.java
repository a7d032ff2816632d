/*
 * Value that StateExecutor fills with "enabled" or "disabled" from
 * LocationManager.isLocationEnabled.
 */
package com.calravik.retail.android.internal.state;

public final class DeviceState {
    public final String locationServices;

    public DeviceState(String locationServices) {
        this.locationServices = locationServices;
    }
}
