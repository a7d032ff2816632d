/*
 * Tells the click callback which part of a discover row was tapped.
 */
package com.selsalix.menupay.function.discover.main.items

enum class DiscoverItemClickType {
    ContentClick, DiscountClick, FavouriteClick
}
