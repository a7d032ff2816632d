/*
 * Holds the bonus list screen's data and reduces events into new states, each of which may carry a
 * one-off command for the controller to run.
 */
package com.selsalix.menupay.function.balance.bonusTab

import com.selsalix.menupay.api.model.ApiError
import com.selsalix.menupay.api.model.BalanceBonusModel
import com.selsalix.menupay.api.model.BalanceBonusResponse
import com.selsalix.menupay.function.balance.giftsTab.CommonListState
import com.trafi.state.State

data class BonusTabState(
	val command: Command? = null,
	private val isLoading: Boolean = false,
	private val bonuses: List<BalanceBonusModel> = emptyList()) : State<BonusTabState, BonusTabState.Event> {

	/**
	 * Not a constructor parameter, so it is left out of equals and computed once per state
	 * instance.
	 */
	val listState: CommonListState<BalanceBonusModel> by lazy { CommonListState.createFrom(bonuses, isLoading) }

	sealed class Event {
		object RequestedBonusBalance : Event()
		data class ReceivedBonusBalance(val response: BalanceBonusResponse) : Event()
		data class ReceivedError(val apiError: ApiError?) : Event()
	}

	sealed class Command {
		object FetchBonusBalance : Command()
		data class ShowError(val message: String?) : Command()
	}

	/**
	 * Example: a new state given RequestedBonusBalance becomes command FetchBonusBalance with
	 * isLoading true, and bonuses stay empty. A later ReceivedBonusBalance replaces bonuses and
	 * clears isLoading, but it keeps whatever command was set.
	 */
	override fun reduce(event: Event) =
		when (event) {
			is Event.RequestedBonusBalance -> copy(command = Command.FetchBonusBalance, isLoading = true)
			is Event.ReceivedBonusBalance -> copy(bonuses = event.response.bonuses, isLoading = false)
			is Event.ReceivedError -> copy(command = Command.ShowError(event.apiError?.msg), isLoading = false)
		}

	override fun clearCommand() = copy(command = null)
}
