/*
 * Holds one entry of DiscoverSectionContentResponse.items, including its DiscoverContentNavigation
 * target.
 */
package com.selsalix.menupay.api.model

import com.selsalix.menupay.function.balance.model.MenuCardBalance

/**
 * discount defaults to an empty list but may still be null.
 */
data class DiscoverContentItem(
	val type: DiscoverContentType?,
	val title: String,
	val description: String?,
	val imageUrl: String,
	val ticketPrice: MenuCardBalance? = null,
	val discount: List<DiscoverContentDiscount>? = emptyList(),
	val favorite: Boolean? = null,
	val navigateTo: DiscoverContentNavigation,
	val hasTakeout: Boolean = false,
)
