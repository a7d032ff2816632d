/*
 * Records whether a restaurant, identified by id, is favorited or not.
 */
package com.selsalix.menupay.api.model

data class FavoritedRestaurant(
    val restaurantId: String,
    val isFavorited: Boolean
)
