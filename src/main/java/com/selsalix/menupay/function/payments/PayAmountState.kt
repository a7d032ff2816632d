/*
 * Holds the pay-amount screen's state as an immutable value and turns each user or network event
 * into a new copy carrying at most one pending command. Typed text becomes an amount in cents. The
 * add-bag-fee and continue taps wrap that amount in a command, and continue also turns loading on.
 * The later success or failure event turns loading off and picks a confirmation or error command.
 * clearCommand drops the pending command so the same one is not acted on again.
 */
package com.selsalix.menupay.function.payments

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.PrePayResponse
import com.selsalix.menupay.utils.extensions.getBagFeeAmountToCents
import com.trafi.state.State

data class PayAmountState(
        val command: Command? = null,
        private val amountInCents: Int = 0,
        private val restaurantId: String? = null,
        val isLoading: Boolean = false
) : State<PayAmountState, PayAmountState.Event> {

    sealed class Event {
        data class TypedPaymentAmount(val amount: String): Event()
        data class ReceivedSuccess(val prePayResponse: PrePayResponse) : Event()
        data class ReceivedFailure(val apiError: ApiFieldError?) : Event()
        object TappedAddBagFee: Event()
        object TappedContinue: Event()
    }

    sealed class Command {
        data class OpenAddBagFee(val amountInCents: Int) : Command()
        data class Continue(val restaurantId: String?, val amountInCents: Int) : Command()
        data class OpenConfirmation(val restaurantId: String, val prePayResponse: PrePayResponse) : Command()
        data class ShowErrorMessage(val message: String) : Command()
    }

    override fun reduce(event: Event): PayAmountState {
        return when (event) {
            is Event.TypedPaymentAmount -> copy(
                    amountInCents = if (event.amount.isNotBlank() && event.amount != ".") event.amount.getBagFeeAmountToCents() else 0
            )
            Event.TappedAddBagFee -> copy(command = Command.OpenAddBagFee(amountInCents))
            // Loading stays on until a ReceivedSuccess or ReceivedFailure event arrives.
            Event.TappedContinue -> copy(command = Command.Continue(restaurantId, amountInCents), isLoading = true)
            is Event.ReceivedSuccess -> copy(command = Command.OpenConfirmation(restaurantId!!, event.prePayResponse), isLoading = false)
            is Event.ReceivedFailure -> when {
                event.apiError?.error != null -> copy(command = Command.ShowErrorMessage(event.apiError.error.message), isLoading = false)
                event.apiError?.formErrors?.isNotEmpty() == true -> copy(command = Command.ShowErrorMessage(event.apiError.formErrors.first()!!.message), isLoading = false)
                else -> copy(isLoading = false)
            }
        }
    }

    override fun clearCommand(): PayAmountState {
        return copy(command = null)
    }
}
