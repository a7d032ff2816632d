/*
 * Models the restaurant details screen as an immutable state: reduce turns each screen or network
 * Event into a copied state, often with a one-shot Command for the host to run. A detail request
 * sets isLoading and asks for a fetch. The response or an error clears isLoading. Taps produce
 * directions, dial, gallery or favorite commands only when the loaded restaurant has the needed
 * data. clearCommand should follow handling, because branches returning copy() keep any pending
 * command.
 */
package com.selsalix.menupay.function.restaurants.regular

import com.selsalix.menupay.api.model.ApiError
import com.selsalix.menupay.api.model.RestaurantDetails
import com.selsalix.menupay.common.LocationState
import com.selsalix.menupay.utils.extensions.calculateDistance
import com.trafi.state.State

/**
 * Every field has a default, so the no-argument constructor is the initial state; resumed starts
 * true.
 */
data class RegularRestDetailsState(
    val command: Command? = null,
    val selectedRestaurant: RestaurantDetails? = null,
    val location: LocationState? = null,
    val isLoading: Boolean = false,
    val isFavorite: Boolean = false,
    val resumed: Boolean = true
) : State<RegularRestDetailsState, RegularRestDetailsState.Event> {

    sealed class Event {
        data class RequestedRestaurantDetails(val id: String) : Event()
        data class ReceivedRestaurantDetails(val response: RestaurantDetails) : Event()
        data class ReceivedError(val apiError: ApiError?) : Event()
        data class FetchedLocationInfo(val locationState: LocationState) : Event()
        data class TappedPagerItem(val position: Int) : Event()
        object TappedFavorite : Event()
        object TappedDirections : Event()
        object TappedPhoneNumber : Event()
        object Resumed : Event()
    }

    sealed class Command {
        data class FetchRestaurantDetails(val id: String) : Command()
        data class ShowErrorMessage(val message: String?) : Command()
        data class OpenDirections(val lat: Double, val long: Double, val restaurantId: Int) :
            Command()

        data class DialNumber(val number: String, val restaurantId: Int) : Command()
        data class OpenGallery(val position: Int, val itemList: List<String>) : Command()
        data class SetFavorite(val id: String, val favorite: Boolean) : Command()
    }

    override fun clearCommand(): RegularRestDetailsState {
        return this.copy(command = null)
    }

    /**
     * Each branch returns a new copy; plain copy() branches keep the current command unchanged.
     */
    override fun reduce(event: Event): RegularRestDetailsState {
        return when (event) {
            is Event.RequestedRestaurantDetails -> {
                copy(
                    command = Command.FetchRestaurantDetails(event.id),
                    isLoading = true
                )
            }
            is Event.ReceivedRestaurantDetails -> {
                // isFavorite is taken from the response, replacing any value toggled locally
                // before the response arrived.
                copy(
                    selectedRestaurant = event.response,
                    isLoading = false,
                    isFavorite = event.response.favorite
                )
            }
            is Event.ReceivedError -> {
                // A null apiError still emits ShowErrorMessage, carrying a null message.
                copy(
                    command = Command.ShowErrorMessage(event.apiError?.msg),
                    isLoading = false
                )
            }
            Event.TappedDirections -> {
                if (selectedRestaurant != null) {
                    // Both coordinates must be present; a restaurant with only one yields no
                    // directions command.
                    if (selectedRestaurant.contacts.address.latitude != null && selectedRestaurant.contacts.address.longitude != null) {
                        copy(
                            command = Command.OpenDirections(
                                selectedRestaurant.contacts.address.latitude.toDouble(),
                                selectedRestaurant.contacts.address.longitude.toDouble(),
                                selectedRestaurant.id
                            )
                        )
                    } else {
                        copy()
                    }
                } else {
                    copy()
                }
            }
            Event.TappedPhoneNumber -> {
                if (selectedRestaurant != null) {
                    // A missing phone sets command to null, clearing any pending command, unlike
                    // the branches that return copy().
                    val command = if (selectedRestaurant.contacts.phone == null) {
                        null
                    } else {
                        Command.DialNumber(
                            selectedRestaurant.contacts.phone,
                            selectedRestaurant.id
                        )
                    }
                    copy(
                        command = command
                    )
                } else {
                    copy()
                }
            }
            is Event.FetchedLocationInfo -> {
                copy(location = event.locationState)
            }
            is Event.TappedPagerItem -> {
                // Without carousel images the state is unchanged; otherwise the tapped position is
                // passed along with the full image list, without a bounds check.
                val command = if (selectedRestaurant?.carouselImages == null) {
                    null
                } else {
                    Command.OpenGallery(event.position, selectedRestaurant.carouselImages)
                }
                if (command != null) {
                    copy(command = command)
                } else {
                    copy()
                }
            }
            // Flips rather than sets the flag, so each Resumed yields a state unequal to the one
            // before it, even across repeated resumes.
            Event.Resumed -> copy(resumed = resumed.not())
            // The favorite flag toggles even when no restaurant is loaded, but the command is then
            // null. With isFavorite false and a loaded restaurant, this emits SetFavorite(id,
            // true) and stores true.
            Event.TappedFavorite -> copy(
                command = selectedRestaurant?.let {
                    Command.SetFavorite(
                        selectedRestaurant.id.toString(),
                        !isFavorite
                    )
                },
                isFavorite = !isFavorite
            )
        }
    }


    /**
     * Computed once per state instance on first read. It is null unless a restaurant is loaded and
     * location is GotLocation.
     */
    val distance by lazy {
        val selectedRest = selectedRestaurant
        if (selectedRest == null || location !is LocationState.GotLocation) {
            null
        } else {
            selectedRest.contacts.address.calculateDistance(location.location)
        }
    }

    /**
     * Evaluated at construction. additionalInfo is joined with no separator, so "A" and "B" give
     * "AB". The value is an empty string when no restaurant is loaded.
     */
    val restaurantDescription = if (selectedRestaurant != null) {
        if (selectedRestaurant.additionalInfo != null) {
            selectedRestaurant.additionalInfo + selectedRestaurant.description
        } else {
            selectedRestaurant.description
        }
    } else ""

    /**
     * Re-evaluated on every read; it is true only when both coordinates exist, the same condition
     * TappedDirections requires.
     */
    val hasAddress: Boolean
        get() = selectedRestaurant?.contacts?.address?.latitude != null && selectedRestaurant.contacts.address.longitude != null

}
