/*
 * Holds the gifts tab's loading flag, its fetched gifts and at most one pending command, and moves
 * to a new state by reducing events. A request event sets the fetch command and turns loading on.
 * A success event replaces the gifts and turns loading off. An error event turns loading off and
 * queues ShowError, whose message is null when no ApiError came. The command stays set until
 * clearCommand removes it.
 */
package com.selsalix.menupay.function.balance.giftsTab

import com.selsalix.menupay.api.model.ApiError
import com.selsalix.menupay.api.model.BalanceBonusModel
import com.selsalix.menupay.api.model.BalanceGiftsResponse
import com.trafi.state.State

data class GiftsTabState(
        val command: Command? = null,
        private val isLoading: Boolean = false,
        private val gifts: List<BalanceBonusModel> = listOf(),
) : State<GiftsTabState, GiftsTabState.Event> {

    /**
     * Built once for each state instance. Every reduce returns a new copy, so this list state
     * always matches that copy's gifts and loading flag.
     */
    val listState: CommonListState<BalanceBonusModel> by lazy {
        CommonListState.createFrom(gifts, isLoading)
    }

    override fun reduce(event: Event): GiftsTabState {
        return when (event) {
            is Event.RequestedGiftsBalance -> copy(command = Command.FetchGiftsBalance, isLoading = true)
            is Event.ReceivedGiftsBalance -> copy(isLoading = false, gifts = event.response.gifts)
            is Event.ReceivedError -> copy(
                    command = Command.ShowError(event.apiError?.msg),
                    isLoading = false,
            )
        }
    }

    override fun clearCommand(): GiftsTabState {
        return copy(command = null)
    }

    sealed class Event {
        object RequestedGiftsBalance : Event()
        data class ReceivedGiftsBalance(val response: BalanceGiftsResponse) : Event()
        data class ReceivedError(val apiError: ApiError?) : Event()

    }

    sealed class Command {
        object FetchGiftsBalance : Command()
        data class ShowError(val message: String?) : Command()
    }
}
