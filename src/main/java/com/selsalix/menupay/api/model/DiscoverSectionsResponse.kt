/*
 * Top-level result listing every section plus an optional promo image URL.
 */
package com.selsalix.menupay.api.model

data class DiscoverSectionsResponse(
	val sections: List<DiscoverSectionsResponseItem>,
	val promoImageUrl: String?,
)
