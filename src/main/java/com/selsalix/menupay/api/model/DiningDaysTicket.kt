/*
 * Describes a ticket offer priced as a MenuCardBalance, with menu items and restaurant options
 * reusing ClaimedTicketDetailed's nested types.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.balance.model.MenuCardBalance

data class DiningDaysTicket(
    val id: Long,
    val imageUrl: String,
    val title: String,
    val description: String,
    val pricePerTicket: MenuCardBalance,
    val menu: List<ClaimedTicketDetailed.TicketMenuItem>,
    val availableRestaurants: List<ClaimedTicketDetailed.AvailableRestaurantOption>
)
