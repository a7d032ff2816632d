/*
 * Models the stream's states: provider off, ready, permission missing, or a location fix.
 */
package com.selsalix.menupay.common

import android.location.Location

sealed class LocationState {
    object NoGPS : LocationState()
    object GPSAvailable : LocationState()
    object NoPermission : LocationState()
    data class GotLocation(val location: Location) : LocationState()
}
