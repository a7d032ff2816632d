/*
 * Tells a click callback which part of a search result row was tapped.
 */
package com.selsalix.menupay.function.discover.search

enum class SearchItemClickType {
    ContentClick,
    DiscountClick,
    FavouriteClick
}
