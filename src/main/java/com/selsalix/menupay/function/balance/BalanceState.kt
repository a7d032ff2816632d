/*
 * Immutable screen state for the balance StateMachine. It holds an optional one-shot command, the
 * gift and bonus lists, and a loading flag. reduce maps each Event to a new copy, and clearCommand
 * drops the command after it has been handled.
 */
package com.selsalix.menupay.function.balance

import com.selsalix.menupay.api.model.BalanceBonusModel
import com.trafi.state.State

data class BalanceState(
    val command: Command? = null,
    val gifts: List<BalanceBonusModel> = emptyList(),
    val bonuses: List<BalanceBonusModel> = emptyList(),
    val isLoading: Boolean = false
) : State<BalanceState, BalanceState.Event> {
    override fun reduce(event: Event): BalanceState {
        val state = when (event) {
            Event.RequestedBonusInfo -> {
                // The only event clears any pending command. The lists and isLoading stay as they
                // were.
                this.copy(command = null)
            }
        }
        return state
    }

    override fun clearCommand() = copy(command = null)

    sealed class Event {
        object RequestedBonusInfo : Event()
    }

    sealed class Command {
        data class ShowError(val message: String?) : Command()
    }
}
