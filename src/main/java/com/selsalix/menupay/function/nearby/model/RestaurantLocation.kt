/*
 * Holds a restaurant's id and coordinates, and builds the LatLng once, on first access.
 */
package com.selsalix.menupay.function.nearby.model

import com.google.android.gms.maps.model.LatLng

data class RestaurantLocation(val restaurantId: Int, val latitude: Double, val longitude: Double) {
    val latLng: LatLng by lazy { LatLng(latitude, longitude) }
}
