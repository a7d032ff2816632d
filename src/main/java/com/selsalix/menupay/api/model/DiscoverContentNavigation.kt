/*
 * Target of a content item; all three fields are optional, defaulting to null.
 */
package com.selsalix.menupay.api.model

data class DiscoverContentNavigation(
	val customUrl: String? = null,
	val restaurantId: String? = null,
	val ticketId: Int? = null,
)
