/*
 * Holds a restaurant id, which Moshi maps to the JSON key restaurant_id.
 */
package com.selsalix.menupay.api.model

import com.squareup.moshi.Json

data class PlotGeoPushModel(
        @Json(name = "restaurant_id") val restaurantId: Int)
