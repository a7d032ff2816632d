/*
 * Moves the map camera to show the given restaurant points once the map is ready, animating the
 * move.
 */
package com.selsalix.menupay.function.nearby

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLngBounds
import com.selsalix.menupay.function.nearby.map.RestaurantClusterItem

class RestaurantLocationsMapReadyCallback(
    private val items: List<RestaurantClusterItem>
) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        when {
            // An empty list yields null, so let is skipped and the camera stays where it is.
            items.isEmpty() -> null
            // A single point has no extent for bounds, so it is centred at zoom 15 instead.
            items.size == 1 -> CameraUpdateFactory.newLatLngZoom(
                items.first().latLng,
                15.0f
            )
            else -> CameraUpdateFactory.newLatLngBounds(
                with(LatLngBounds.builder()) {
                    // Each point widens the bounds; the padding is 0.
                    for (item in items) include(item.latLng)
                    build()
                },
                0
            )
        }?.let { map.animateCamera(it) }
    }
}
