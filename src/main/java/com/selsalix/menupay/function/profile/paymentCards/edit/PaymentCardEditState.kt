/*
 * Tracks the editing of one saved payment card and turns each event into a new copy that may carry
 * one pending command. Save and delete requests set a command and switch isLoading on, while an
 * error switches it off and may carry a message. The card is never changed by reduce; it only
 * supplies the id for deletion.
 */
package com.selsalix.menupay.function.profile.paymentCards.edit

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.CardModel
import com.selsalix.menupay.api.model.CreditCardEditRequest
import com.trafi.state.State

data class PaymentCardEditState(
    val command: Command? = null,
    val card: CardModel,
    val isLoading: Boolean = false
) : State<PaymentCardEditState, PaymentCardEditState.Event> {

    override fun reduce(event: Event) =
        when (event) {
            is Event.RequestedSaveChanges -> copy(
                command =
                Command.SaveChanges(
                    CreditCardEditRequest(
                        label =
                        if (event.isBusiness) CardModel.CardLabel.business
                        else CardModel.CardLabel.private_,
                        primary = event.isPrimary,
                        title = event.cardName
                    )
                ),
                isLoading = true
            )
            is Event.ReceivedError -> {
                val errorMessage = getErrorMessage(event.apiFieldError)
                // When no message can be found, the command becomes null, which also drops any
                // command still pending.
                copy(
                    command = if (errorMessage != null) Command.ShowErrorMessage(errorMessage) else null,
                    isLoading = false
                )
            }
            // Deletion uses the id of the card held in this state, not a value from the event.
            Event.RequestedDeleteCard ->
                copy(command = Command.DeleteCard(card.id), isLoading = true)
        }

    // Prefers the general error message, otherwise falls back to the last form validation error.
    private fun getErrorMessage(apiFieldError: ApiFieldError?): String? {
        return when {
            apiFieldError?.error?.message != null -> {
                apiFieldError.error.message
            }
            // For example, with no general message and two form errors, the second error's message
            // is returned, or null if that message is null.
            apiFieldError?.formErrors?.isNotEmpty() == true -> {
                apiFieldError?.formErrors?.last()?.message
            }
            else -> {
                null
            }
        }
    }

    /**
     * Keeps card and isLoading as they are and only removes the pending command.
     */
    override fun clearCommand() = copy(command = null)

    sealed class Command {
        data class SaveChanges(val request: CreditCardEditRequest) : Command()
        data class ShowErrorMessage(val message: String) : Command()
        data class DeleteCard(val cardId: Int) : Command()
    }

    sealed class Event {
        data class RequestedSaveChanges(
            val cardName: String?,
            val isPrimary: Boolean,
            val isBusiness: Boolean
        ) : Event()

        /**
         * A null apiFieldError yields no message, so only loading is ended.
         */
        data class ReceivedError(val apiFieldError: ApiFieldError?) : Event()
        object RequestedDeleteCard : Event()
    }
}
