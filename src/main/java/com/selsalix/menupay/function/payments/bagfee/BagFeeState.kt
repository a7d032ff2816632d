/*
 * Holds a bag-fee screen's state as an immutable value that reduce turns into a new copy for each
 * event. Typing updates the fee, and tapping continue emits a Continue command and starts loading.
 * A server success or failure then either opens confirmation or shows an error, and both stop
 * loading. A command stays in `command` until clearCommand drops it, while amountInCents and
 * restaurantId keep their constructed values.
 */
package com.selsalix.menupay.function.payments.bagfee

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.PrePayResponse
import com.selsalix.menupay.utils.extensions.getBagFeeAmountToCents
import com.trafi.state.State

data class BagFeeState(
    val command: Command? = null,
    private val amountInCents: Int = 0,
    private val bagFeeAmountInCents: Int = 0,
    private val restaurantId: String? = null,
    val isLoading: Boolean = false
) : State<BagFeeState, BagFeeState.Event> {

    sealed class Event {
        data class TypedBagFeeAmount(val amount: String) : Event()
        object TappedContinue : Event()
        data class ReceivedSuccess(val prePayResponse: PrePayResponse) : Event()
        data class ReceivedFailure(val apiError: ApiFieldError?) : Event()
    }

    sealed class Command {
        data class Continue(
            val restaurantId: String?,
            val amountInCents: Int,
            val bagFeeAmountInCents: Int,
        ) : Command()

        data class OpenConfirmation(val restaurantId: String, val prePayResponse: PrePayResponse) : Command()
        data class ShowErrorMessage(val message: String) : Command()
    }


    override fun reduce(event: Event): BagFeeState {
        return when (event) {
            is Event.TypedBagFeeAmount -> {
                copy(
                    bagFeeAmountInCents = if (event.amount.isNotBlank() && event.amount != ".") {
                        event.amount.getBagFeeAmountToCents()
                    } else {
                        0
                    }
                )
            }

            is Event.TappedContinue -> {
                // Continue snapshots the current amounts and restaurant id, and isLoading stays
                // true until a Received event arrives.
                copy(
                    command = Command.Continue(
                        restaurantId = restaurantId,
                        amountInCents = amountInCents,
                        bagFeeAmountInCents = bagFeeAmountInCents
                    ),
                    isLoading = true
                )
            }

            is Event.ReceivedSuccess -> {
                copy(
                    command = Command.OpenConfirmation(
                        restaurantId = restaurantId!!,
                        prePayResponse = event.prePayResponse
                    ),
                    isLoading = false
                )
            }

            is Event.ReceivedFailure -> {
                // A general error wins over form errors. If apiError carries both, only
                // error.message is shown, and a null apiError just stops loading.
                when {
                    event.apiError?.error != null -> {
                        copy(
                            command = Command.ShowErrorMessage(event.apiError.error.message),
                            isLoading = false
                        )
                    }

                    event.apiError?.formErrors != null -> {
                        val formErrors = event.apiError.formErrors
                        if (formErrors.isNotEmpty()) {
                            // Only the first form error is shown, and it must be non-null.
                            copy(command = Command.ShowErrorMessage(formErrors.first()!!.message), isLoading = false)
                        } else {
                            copy(isLoading = false)
                        }
                    }

                    else -> copy(isLoading = false)
                }
            }
        }
    }

    /**
     * Keeps loading and amounts and removes only the pending command.
     */
    override fun clearCommand(): BagFeeState {
        return copy(command = null)
    }
}
