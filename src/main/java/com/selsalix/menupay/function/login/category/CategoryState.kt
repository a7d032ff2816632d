/*
 * Each tap event reduces to a copy of the state carrying the matching navigation command, and
 * clearCommand returns a copy with no command.
 */
package com.selsalix.menupay.function.login.category

import com.trafi.state.State

data class CategoryState(val command: Command? = null) :
    State<CategoryState, CategoryState.Event> {
    sealed class Command {
        object OpenMenu : Command()
        object OpenPay : Command()
    }

    sealed class Event {
        object TappedMenu : Event()
        object TappedPay : Event()
    }

    /**
     * A new event replaces any pending command, so a second tap before clearCommand overwrites the
     * first.
     */
    override fun reduce(event: Event) = when (event) {
        is Event.TappedMenu -> copy(command = Command.OpenMenu)
        is Event.TappedPay -> copy(command = Command.OpenPay)
    }

    override fun clearCommand(): CategoryState = copy(command = null)
}
