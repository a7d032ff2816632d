/*
 * Wraps a list of restaurant locations in one value object.
 */
package com.selsalix.menupay.function.nearby.model

data class RestaurantsLocations(val locations: List<RestaurantLocation>)
