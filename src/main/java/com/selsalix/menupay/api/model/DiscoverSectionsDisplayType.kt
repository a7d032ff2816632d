/*
 * Section layout styles, each carrying an item width in dp; singleItem stores 0.
 */
package com.selsalix.menupay.api.model

enum class DiscoverSectionsDisplayType(val itemWidthDp: Int) {
	mediumItems(165),
	largeItems(285),
	singleItem(0),
}
