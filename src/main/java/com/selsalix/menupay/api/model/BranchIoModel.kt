/*
 * Maps the JSON key restaurant_id to a restaurant identifier string.
 */
package com.selsalix.menupay.api.model

import com.squareup.moshi.Json

data class BranchIoModel(@Json(name = "restaurant_id") val restaurantId: String)
