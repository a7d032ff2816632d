/*
 * Once the map is ready, animates the camera to the position of a ZoomToPosition command at the
 * controller's MAP_DEFAULT_ZOOM_LEVEL.
 */
package com.selsalix.menupay.function.nearby

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class ZoomToPositionCallback(val command: NearbyState.Command) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        // Any other command type makes the cast throw.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom((command as NearbyState.Command.ZoomToPosition).position, NearbyController.MAP_DEFAULT_ZOOM_LEVEL))
    }
}
