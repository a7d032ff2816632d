/*
 * Pairs a map coordinate with a restaurant id as a clustering item, and supplies no marker title
 * or snippet.
 */
package com.selsalix.menupay.function.nearby.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class RestaurantClusterItem(val latLng: LatLng, val restaurantId: Int) : ClusterItem {
    override fun getPosition(): LatLng = latLng

    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null
}
