/*
 * One page of restaurants, with a hash and a last-page flag.
 */
package com.selsalix.menupay.api.model

data class RestaurantResponse(
    val hash: String,
    val restaurants: List<Restaurant>,
    val lastPage: Boolean
) : BaseResponse()
