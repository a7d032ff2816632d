/*
 * Holds the immutable state of the ticket details screen and a reducer that turns each Event into
 * a new copy. The reducer sets at most one pending Command for the view to carry out: fetching the
 * ticket, showing an error, opening the gallery, dialling or opening directions. clearCommand
 * resets that slot to null. distance and hasAddress are not stored; they are recomputed on each
 * read from the loaded ticket's restaurant address and the stored location.
 */
package com.selsalix.menupay.function.profile.myTickets.details

import com.selsalix.menupay.api.model.Address
import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.ClaimedTicketDetailed
import com.selsalix.menupay.api.model.Contacts
import com.selsalix.menupay.common.LocationState
import com.selsalix.menupay.utils.extensions.calculateDistance
import com.trafi.state.State

data class MyTicketDetailsState(
    val command: Command? = null,
    val ticketId: Long,
    val ticket: ClaimedTicketDetailed? = null,
    private val _distance: Float? = null,
    val isLoading: Boolean = false,
    private val locationState: LocationState? = null,
) : State<MyTicketDetailsState, MyTicketDetailsState.Event> {

    /**
     * This yields null unless a GotLocation has been stored and the ticket has a restaurant
     * address.
     */
    val distance get() = when (locationState) {
        is LocationState.GotLocation -> {
            ticket?.restaurant?.contacts?.address?.calculateDistance(locationState.location)
        }
        else -> null
    }

    val hasAddress get() = ticket?.restaurant?.contacts?.address?.let {
            (it.latitude != null && it.longitude != null)
    } ?: false

    override fun reduce(event: Event): MyTicketDetailsState {

        return when (event) {
            is Event.ViewCreated -> if (ticket == null) {
                // A fetch is only started when no ticket is loaded yet. If the view is recreated
                // with a ticket already present, it keeps that ticket without reloading, and
                // copy() leaves any pending command in place.
                copy(command = Command.FetchTicket(ticketId), isLoading = true)
            } else {
                copy()
            }
            is Event.ReceivedTicket -> {
                copy(
                    ticket = event.ticket,
                    isLoading = false,
                )
            }
            is Event.ReceivedError -> {
                // An error without a message gives a null command, which drops any pending one.
                // Loading ends either way.
                copy(
                    command = event.apiFieldError?.error?.message?.let { msg ->
                        Command.ShowErrorMessage(msg)
                    },
                    isLoading = false,
                )
            }
            is Event.TappedOnGallery -> {
                copy(command = ticket?.restaurant?.carouselImages?.let {
                    Command.OpenGallery(it)
                })
            }
            is Event.FetchedLocationInfo -> {
                // Only GotLocation is stored. Any other location state leaves the earlier location
                // in place, so a previous fix keeps feeding distance.
                if (event.locationState is LocationState.GotLocation) {
                    copy(locationState = event.locationState)
                } else {
                    copy()
                }
            }
            is Event.TappedDirections -> {
                val address = ticket?.restaurant?.contacts?.address
                // When address is null, address?.latitude is also null, so the else branch has a
                // non-null address with both coordinates. Returning this keeps the current state,
                // including any pending command.
                if (address?.latitude == null || address.longitude == null) {
                    this
                } else {
                    copy(
                        command = Command.OpenDirections(address.latitude, address.longitude)
                    )
                }
            }
            is Event.TappedPhoneNumber -> {
                // A missing phone number sets command to null, which clears any pending command.
                copy(command = ticket?.restaurant?.contacts?.phone?.let {
                    Command.DialNumber(it)
                })
            }
        }
    }

    override fun clearCommand() = copy(command = null)

    sealed class Command {
        data class FetchTicket(val ticketId: Long): Command()
        data class ShowErrorMessage(val message: String): Command()
        data class OpenGallery(val carouselImages: List<String>): Command()
        data class DialNumber(val number: String): Command()
        data class OpenDirections(val lat: Double, val long: Double): Command()
    }

    sealed class Event {
        object ViewCreated : Event()
        data class ReceivedTicket(val ticket: ClaimedTicketDetailed) : Event()
        data class ReceivedError(val apiFieldError: ApiFieldError?) : Event()
        object TappedOnGallery : Event()
        data class FetchedLocationInfo(val locationState: LocationState) : Event()
        object TappedDirections : Event()
        object TappedPhoneNumber : Event()
    }
}
