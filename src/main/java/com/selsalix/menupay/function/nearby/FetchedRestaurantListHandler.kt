/*
 * Feeds a fetched RestaurantResponse into the controller's state machine as a
 * FetchedRestaurantList event, paired with the page its command requested.
 */
package com.selsalix.menupay.function.nearby

import com.selsalix.menupay.api.model.RestaurantResponse

class FetchedRestaurantListHandler(val command: NearbyState.Command, private val controller: NearbyController) : (RestaurantResponse) -> Unit {
    override fun invoke(it: RestaurantResponse) {
        // The command must be a FetchRestaurantList, or the cast throws.
        controller.machine.transition(
                NearbyState.Event.FetchedRestaurantList(
                        (command as NearbyState.Command.FetchRestaurantList).page,
                        it
                )
        )
    }
}
