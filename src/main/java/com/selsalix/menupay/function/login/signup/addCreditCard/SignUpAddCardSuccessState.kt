/*
 * Holds the pending navigation command for the card-added screen and derives it from tap events.
 * The controller's state machine feeds events into reduce and reacts to the resulting command.
 */
package com.selsalix.menupay.function.login.signup.addCreditCard

import com.trafi.state.State

data class SignUpAddCardSuccessState(
    val command: Command? = null
) : State<SignUpAddCardSuccessState, SignUpAddCardSuccessState.Event> {

    override fun reduce(event: Event): SignUpAddCardSuccessState {
        return when (event) {
            is Event.TappedAddCard -> {
                copy(command = Command.GoToAddCard)
            }
            is Event.TappedContinue -> {
                // For example, TappedContinue(Regular) yields GoBackToPaymentCards, while
                // TappedContinue(SignUp) yields Continue.
                val command = when (event.type) {
                    SignUpAddCardSuccessController.SuccessType.SignUp -> Command.Continue
                    SignUpAddCardSuccessController.SuccessType.Regular -> Command.GoBackToPaymentCards
                    SignUpAddCardSuccessController.SuccessType.Payments -> Command.GoBackToPayments
                }
                copy(command = command)
            }
        }
    }

    /**
     * Drops the pending command, leaving a state that the controller's navigation switch ignores.
     */
    override fun clearCommand(): SignUpAddCardSuccessState {
        return copy(command = null)
    }

    /**
     * Each command corresponds to one navigation target in the controller.
     */
    sealed class Command {
        object GoToAddCard : Command()
        object Continue : Command()
        object GoBackToPaymentCards : Command()
        object GoBackToPayments : Command()
    }

    sealed class Event {
        data class TappedContinue(val type: SignUpAddCardSuccessController.SuccessType) : Event()
        object TappedAddCard : Event()
    }
}
