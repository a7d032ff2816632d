/*
 * Holds the popup's state as an immutable value that each event replaces. ViewCreated requests a
 * fetch, and FetchedRestaurant stores the details and ends loading.
 */
package com.selsalix.menupay.function.nearby

import com.selsalix.menupay.api.model.RestaurantDetails
import com.trafi.state.State

data class NearbyInfoWindowState(
    val command: Command? = null,
    val isLoading: Boolean = true,
    val restaurantInfo: RestaurantDetails? = null
) : State<NearbyInfoWindowState, NearbyInfoWindowState.Event> {

    sealed class Command {
        object FetchRestaurantInfo : Command()
    }

    sealed class Event {
        object ViewCreated : Event()
        class FetchedRestaurant(val restaurant: RestaurantDetails) : Event()
    }

    /**
     * Drops only the command; loading and restaurant info are kept.
     */
    override fun clearCommand(): NearbyInfoWindowState = copy(command = null)

    override fun reduce(event: Event): NearbyInfoWindowState {
        return when (event) {
            // If info is already held, for example after the view is recreated, isLoading becomes
            // false, yet a fetch is still requested.
            Event.ViewCreated -> copy(command = Command.FetchRestaurantInfo, isLoading = restaurantInfo == null)

            is Event.FetchedRestaurant -> copy(isLoading = false, restaurantInfo = event.restaurant)
        }
    }

}
