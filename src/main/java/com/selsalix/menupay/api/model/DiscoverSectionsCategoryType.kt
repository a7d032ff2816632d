/*
 * Five section categories, read through DiscoverSectionsResponseItem.categoryType.
 */
package com.selsalix.menupay.api.model

enum class DiscoverSectionsCategoryType {
	giftCards,
	eventServices,
	restaurantsList,
	ticketsList,
	noSubContent,
}
