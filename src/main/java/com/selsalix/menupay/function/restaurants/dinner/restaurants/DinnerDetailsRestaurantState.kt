/*
 * Keeps the restaurant-picking step as an immutable state that reduce replaces with copies. A tap
 * sets the selection, and a save tap emits SaveRestaurant only once a restaurant is chosen. The
 * command stays set until clearCommand is called.
 */
package com.selsalix.menupay.function.restaurants.dinner.restaurants

import com.selsalix.menupay.api.model.ClaimedTicketDetailed
import com.trafi.state.State

data class DinnerDetailsRestaurantState(
  val availableRestaurants: List<ClaimedTicketDetailed.AvailableRestaurantOption>,
  val command: Command? = null,
  val selectedRestaurant: ClaimedTicketDetailed.AvailableRestaurantOption? = null
) : State<DinnerDetailsRestaurantState, DinnerDetailsRestaurantState.Event> {

  val canGoNext: Boolean
    get() = selectedRestaurant != null

  sealed class Command {
    data class SaveRestaurant(
      val restaurant: ClaimedTicketDetailed.AvailableRestaurantOption
    ) : Command()
  }

  sealed class Event {
    data class TappedRestaurant(
      val restaurant: ClaimedTicketDetailed.AvailableRestaurantOption
    ) : Event()

    object TappedSave : Event()
  }

  override fun reduce(event: Event): DinnerDetailsRestaurantState = when (event) {
    is Event.TappedRestaurant -> copy(selectedRestaurant = event.restaurant)
    // With selectedRestaurant null, takeIf yields null, so copy() returns an equal state and no
    // command is emitted.
    Event.TappedSave -> selectedRestaurant.takeIf { canGoNext }
      ?.let { r -> copy(command = Command.SaveRestaurant(r)) } ?: copy()
  }

  override fun clearCommand(): DinnerDetailsRestaurantState = copy(command = null)
}
