/*
 * Holds the immutable state of the discount popup. Each event yields a new copy of the state.
 * ViewCreated requests a fetch, and FetchedDiscounts stores the response and ends loading.
 */
package com.selsalix.menupay.function.discover.discounts

import com.selsalix.menupay.function.discover.discounts.model.DiscountPopupResponse
import com.trafi.state.State

data class DiscountState(val command: Command? = null,
                         val isLoading: Boolean = false,
                         val discountsInfo: DiscountPopupResponse? = null) : State<DiscountState, DiscountState.Event>
{
    /**
     * For example, a first ViewCreated with no data gives FetchDiscounts and loading true. A later
     * ViewCreated after data arrived fetches again with loading false.
     */
    override fun reduce(event: Event): DiscountState = when (event)
    {
        // Loading is only shown when nothing has been fetched yet
        Event.ViewCreated -> copy(command = Command.FetchDiscounts, isLoading = discountsInfo == null)
        is Event.FetchedDiscounts -> copy(discountsInfo = event.discounts, isLoading = false)
    }

    /**
     * Drops only the command and keeps the loading flag and the data.
     */
    override fun clearCommand(): DiscountState = copy(command = null)

    sealed class Event
    {
        object ViewCreated : Event()
        class FetchedDiscounts(val discounts: DiscountPopupResponse) : Event()
    }

    sealed class Command
    {
        object FetchDiscounts : Command()
    }
}
