/*
 * Keeps the ticket list screen's state as an immutable value that reduce replaces with a new copy
 * for each event. ViewCreated asks for a fetch and starts loading, a received list stores the
 * tickets and stops loading, and an error stops loading and may ask for an error message. A
 * command stays set until clearCommand returns a copy without it, so the caller acts on it and
 * then clears it.
 */
package com.selsalix.menupay.function.profile.myTickets

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.ClaimedTicketListItem
import com.selsalix.menupay.function.balance.giftsTab.CommonListState
import com.trafi.state.State

data class MyTicketsState(
    val command: Command? = null,
    private val tickets: List<ClaimedTicketListItem> = emptyList(),
    private val isLoading: Boolean = false
): State<MyTicketsState, MyTicketsState.Event> {

    /**
     * Built once per instance, so each copy made by reduce gets its own list state from that
     * copy's tickets and loading flag.
     */
    val listState: CommonListState<ClaimedTicketListItem> by lazy {
        CommonListState.createFrom(tickets, isLoading)
    }

    sealed class Command {
        object FetchTickets: Command()

        data class ShowErrorMessage(val message: String): Command()
    }

    sealed class Event {
        object ViewCreated: Event()
        data class ReceivedTicketList(val response: List<ClaimedTicketListItem>) : Event()
        data class ReceivedError(val apiFieldError: ApiFieldError?): Event()
    }

    override fun reduce(event: Event): MyTicketsState {
        return when (event) {
            is Event.ViewCreated -> copy(
                command = Command.FetchTickets,
                isLoading = true
            )

            is Event.ReceivedTicketList -> copy(
                tickets = event.response,
                isLoading = false
            )

            is Event.ReceivedError -> copy(
                command = event.apiFieldError?.error?.message?.let {
                    Command.ShowErrorMessage(it)
                },
                isLoading = false
            )
        }
    }

    override fun clearCommand(): MyTicketsState {
        return copy(command = null)
    }
}
