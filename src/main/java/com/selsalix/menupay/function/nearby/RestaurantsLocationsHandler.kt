/*
 * Forwards fetched RestaurantsLocations to the controller's state machine as a
 * FetchedRestaurantsLocations event, with no processing of its own.
 */
package com.selsalix.menupay.function.nearby

import com.selsalix.menupay.function.nearby.model.RestaurantsLocations

class RestaurantsLocationsHandler(private val controller: NearbyController) : (RestaurantsLocations) -> Unit {
    override fun invoke(it: RestaurantsLocations) {
        controller.machine.transition(NearbyState.Event.FetchedRestaurantsLocations(it))
    }
}
