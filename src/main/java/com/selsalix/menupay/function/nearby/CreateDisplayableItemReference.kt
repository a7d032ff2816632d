/*
 * Wraps the controller's createDisplayableItem as a (Restaurant) -> SearchResultItem function
 * value; each call simply delegates with the given restaurant.
 */
package com.selsalix.menupay.function.nearby

import com.selsalix.menupay.api.model.Restaurant
import com.selsalix.menupay.function.discover.search.SearchResultItem

class CreateDisplayableItemReference(private val controller: NearbyController) : (Restaurant) -> SearchResultItem {
    override fun invoke(p1: Restaurant): SearchResultItem {
        return controller.createDisplayableItem(p1)
    }
}
