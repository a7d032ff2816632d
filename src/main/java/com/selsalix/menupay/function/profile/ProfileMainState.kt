package com.selsalix.menupay.function.profile

import com.selsalix.menupay.api.model.ProfileMainHeaderDetails
import com.selsalix.menupay.function.balance.model.MenuCardBalance
import com.trafi.state.State

/**
 * Immutable screen state whose reduce returns an updated copy for each event, keeping any command
 * until clearCommand removes it.
 */
data class ProfileMainState(
    val command: Command? = null,
    val balance: MenuCardBalance? = null,
    val details: ProfileMainHeaderDetails? = null,
    val savings: MenuCardBalance? = null,
) : State<ProfileMainState, ProfileMainState.Event> {
    sealed class Event {
        object TappedSettings : Event()
        data class ReceivedCurrentBalance(val balance: MenuCardBalance) : Event()
        data class ReceivedHeaderDetails(val details: ProfileMainHeaderDetails) : Event()
    }

    sealed class Command {
        /**
         * memberId is null when the settings tap comes before any header details were received.
         */
        data class OpenSettings(val memberId: Int?) : Command()
    }

    override fun reduce(event: Event) = when (event) {
        is Event.TappedSettings -> this.copy(command = Command.OpenSettings(details?.memberId))
        is Event.ReceivedCurrentBalance -> copy(balance = event.balance)
        is Event.ReceivedHeaderDetails -> {
            var details = event.details
            // With a known balance, only savings in the same currency are taken; otherwise the first one.
            val savings = if (balance != null) {
                // With no savings entry in the balance currency, savings becomes null even if
                // other currencies exist.
                details.savings.firstOrNull { it.currency == balance.currency }
            } else {
                details.savings.firstOrNull()
            }
            copy(details = details, savings = savings)
        }
    }

    /**
     * Only the command is reset; balance, details and savings stay as they are.
     */
    override fun clearCommand() = copy(command = null)
}
