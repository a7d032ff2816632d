/*
 * Holds one set of restaurant search filter choices as an immutable value whose equality compares
 * every field.
 */
package com.selsalix.menupay.function.discover.search.filter

import com.selsalix.menupay.api.model.PriceRange
import com.selsalix.menupay.api.model.RestaurantCategories
import com.selsalix.menupay.api.model.RestaurantMenuType

/**
 * Each field except allSelected is nullable and must be passed; allSelected is false unless given.
 */
data class SearchFilterModel(
    val restaurantCategories: List<RestaurantCategories.Category>?,
    val minKm: Int?,
    val maxKm: Int?,
    val amount: List<PriceRange>?,
    val onlyDiscount: Boolean?,
    val menuType: List<RestaurantMenuType>?,
    val onlyTakeaway: Boolean?,
    val allSelected: Boolean = false
)
