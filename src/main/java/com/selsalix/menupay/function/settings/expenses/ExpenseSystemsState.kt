/*
 * Holds the expense systems screen as an immutable state. reduce turns each event into a copy that
 * may carry a one-shot command for the controller to execute. clearCommand resets that command to
 * null.
 */
package com.selsalix.menupay.function.settings.expenses

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.UserExpenseSystem
import com.trafi.state.State

data class ExpenseSystemsState(
    val command: Command? = null,
    val isLoading: Boolean = false,
    val expenseResponse: UserExpenseSystem? = null,
    val isAcubizActive: Boolean = false
) : State<ExpenseSystemsState, ExpenseSystemsState.Event> {

    /**
     * Only ViewCreated and TappedSave set a command; the other events copy the existing command
     * unchanged.
     */
    override fun reduce(event: Event) = when (event) {
        is Event.ViewCreated -> copy(command = Command.FetchExpensesStatus, isLoading = true)
        is Event.ReceivedError -> copy(isLoading = false)
        is Event.SwitchedAcubizButton -> copy(isAcubizActive = event.isEnabled)
        is Event.TappedSave -> copy(
            command = Command.SaveChanges(UserExpenseSystem(isAcubizActive)),
            isLoading = true
        )
        is Event.ReceivedResponse -> copy(
            isLoading = false,
            expenseResponse = event.expenseResponse,
            isAcubizActive = event.expenseResponse.isAcubizEnabled
        )
    }

    sealed class Event {
        object ViewCreated : Event()
        object TappedSave : Event()
        data class ReceivedResponse(val expenseResponse: UserExpenseSystem) : Event()
        data class SwitchedAcubizButton(val isEnabled: Boolean) : Event()
        /**
         * Nullable because the parsed field error may be absent; the reducer ignores its value.
         */
        data class ReceivedError(val apiFieldError: ApiFieldError?) : Event()
    }

    sealed class Command {
        object FetchExpensesStatus : Command()
        data class SaveChanges(val model: UserExpenseSystem) : Command()
    }

    override fun clearCommand() = copy(command = null)
}
