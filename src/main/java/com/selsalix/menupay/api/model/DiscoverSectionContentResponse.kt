/*
 * A page of items for section sectionId; lastPage may be null.
 */
package com.selsalix.menupay.api.model

data class DiscoverSectionContentResponse(
	val sectionId: Int,
	val items: List<DiscoverContentItem>,
	val lastPage: Boolean? = null,
)
