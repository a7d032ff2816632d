/*
 * Once the map is ready, moves the camera in an animation so that every location of a ZoomToBounds
 * command fits in view, with 25.px pixels of padding.
 */
package com.selsalix.menupay.function.nearby

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLngBounds
import com.selsalix.menupay.utils.extensions.px

class ZoomToBoundsCallback(val command: NearbyState.Command) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        val builder = LatLngBounds.builder()
        // The command must be ZoomToBounds; with an empty list, build() throws, since LatLngBounds
        // needs at least one point.
        for (location in (command as NearbyState.Command.ZoomToBounds).bounds) {
            builder.include(location)
        }
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 25.px.toInt()))
    }
}
