/*
 * Holds the paged ticket list of one discover section as an immutable state, turning each event
 * into a new copy with at most one pending command. ViewCreated requests page 1, reaching the list
 * end requests the next page, and received pages replace or extend the items. A command stays set
 * until clearCommand returns a copy without it.
 */
package com.selsalix.menupay.function.discover.main.tickets

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.DiscoverContentItem
import com.selsalix.menupay.api.model.DiscoverSectionContentResponse
import com.selsalix.menupay.function.balance.giftsTab.CommonListState
import com.trafi.state.State

data class TicketsState(
    val sectionId: Int,
    val command: Command? = null,
    private val ticketsList: List<DiscoverContentItem> = emptyList(),
    private val isLoading: Boolean = false,
    private val currentPage: Int = 1,
    private val lastPage: Boolean = false
): State<TicketsState, TicketsState.Event> {
    sealed class Event {
        object ViewCreated : Event()
        object ListEndReached : Event()
        data class TappedItem(val item: DiscoverContentItem) : Event()
        data class ReceivedList(val response: DiscoverSectionContentResponse, val page: Int) : Event()
        data class ReceivedError(val apiFieldError: ApiFieldError?) : Event()
    }
    sealed class Command {
        data class FetchList(val page: Int) : Command()
        data class OpenTicket(val ticketId: Int) : Command()
        data class ShowErrorMessage(val message: String) : Command()
    }
    override fun reduce(event: Event): TicketsState = when(event) {
        is Event.ViewCreated -> copy(command = Command.FetchList(1), isLoading = true)
        is Event.ListEndReached -> if(!lastPage && !isLoading && ticketsList.isNotEmpty()) {
            copy(command = Command.FetchList(currentPage + 1), isLoading = true)
        } else copy()
        is Event.TappedItem -> event.item.navigateTo.ticketId?.let {
            copy(command = Command.OpenTicket(it))
        } ?: copy()
        is Event.ReceivedList -> copy(
            ticketsList = if(event.page == 1) event.response.items else (ticketsList + event.response.items),
            isLoading = false,
            currentPage = event.page,
            // without an explicit flag, an empty page marks the end of the list
            lastPage = event.response.lastPage ?: event.response.items.isEmpty()
        )
        is Event.ReceivedError -> copy(
            command = event.apiFieldError?.error?.message?.let {
                // An error without a message sets no command but still ends loading.
                Command.ShowErrorMessage(it)
            }, isLoading = false
        )
    }
    override fun clearCommand(): TicketsState = copy(command = null)

    /**
     * Built lazily once per copy from its items and loading flag.
     */
    val listItem: CommonListState<DiscoverContentItem> by lazy {
        CommonListState.createFrom(ticketsList, isLoading)
    }
}
