/*
 * Kind of a DiscoverContentItem, though that item's type field is nullable.
 */
package com.selsalix.menupay.api.model

enum class DiscoverContentType {
	restaurant,
	ticket,
	specialOffer
}
