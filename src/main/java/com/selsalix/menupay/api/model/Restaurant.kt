/*
 * Holds one restaurant's listing data, including its discounts and menu card currency.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.balance.model.MenuCardCurrency

/**
 * Only address, distance and priceRange are nullable; every other field must be supplied.
 */
data class Restaurant(
    val id: String,
    val title: String,
    val restaurantType: String,
    val imageUrl: String,
    val discount: List<Discount>,
    val favorite: Boolean,
    val address: Address?,
    val distance: String?,
    val priceRange: PriceRange?,
    val currency: MenuCardCurrency
)
