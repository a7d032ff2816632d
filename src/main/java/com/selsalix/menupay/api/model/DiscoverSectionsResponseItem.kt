/*
 * Describes one section, its layout and category; only imageUrl is optional, defaulting to null.
 */
package com.selsalix.menupay.api.model

data class DiscoverSectionsResponseItem(
	val id: Int,
	val title: String,
	val description: String,
	val imageUrl: String? = null,
	val displayType: DiscoverSectionsDisplayType,
	val categoryType: DiscoverSectionsCategoryType,
)
