/*
 * Holds a claimed ticket's full details as nested data: the order, price and meal count, the menu
 * lines, and a restaurant whose day options each hold time slots. Moshi reads the restaurant from
 * the availableRestaurant key.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.balance.model.MenuCardBalance
import com.squareup.moshi.Json

data class ClaimedTicketDetailed(
    val id: Long,
    val orderNr: Long,
    val imageUrl: String?,
    val title: String,
    val description: String,
    val numberOfMeals: Int,
    val pricePerTicket: MenuCardBalance,
    val dinnerTimestamp: Long,
    val menu: List<TicketMenuItem>,
    @Json(name = "availableRestaurant") val restaurant: AvailableRestaurantOption
) {
    data class TicketMenuItem(
        val title: String,
        val description: String
    )

    /**
     * Only carouselImages may be null here; every other field of this type is declared non-null.
     */
    data class AvailableRestaurantOption(
        val id: Long,
        val title: String,
        val restaurantType: String,
        val imageUrl: String,
        val carouselImages: List<String>?,
        val contacts: Contacts,
        val priceRange: PriceRange,
        val availableDateOptions: List<AvailableDateOption>
    )

    data class AvailableDateOption(
        val day: Long,
        val availableTimeOptions: List<AvailableTimeOptions>
    )

    /**
     * Each time slot carries its own restaurantTicketId.
     */
    data class AvailableTimeOptions(
        val restaurantTicketId: Long,
        val time: Long,
        val availableQuantity: Int,
        val minimumToBuy: Int,
        val validTo: Long
    )
}
