/*
 * Holds the password-entry screen's form state and reduces UI and network events into new
 * immutable copies. Typing updates the password and error tracking, and continuing sets loading
 * and issues a VerifyPassword command. A network reply either stores form errors or issues
 * OpenPinChange, and it always clears loading. Commands are one-shot and are dropped through
 * clearCommand once handled.
 */
package com.selsalix.menupay.function.settings.changePin

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.ValidationError
import com.selsalix.menupay.utils.addCorrectedError
import com.trafi.state.State

data class EnterPasswordState(
    val command: Command? = null,

    // fields
    val password: String = "",

    // states
    val isLoading: Boolean = false,
    val formErrors: List<ValidationError>? = null,

    val correctedErrors: HashSet<ErrorField> = hashSetOf()
) : State<EnterPasswordState, EnterPasswordState.Event> {

    sealed class Command {
        data class OpenPinChange(val memberId: Int) : Command()
        data class ShowErrorMessage(val message: String) : Command()
        data class VerifyPassword(val pass: String) : Command()
    }

    sealed class Event {
        object TappedContinue : Event()

        data class TypedPassword(val text: String) : Event()

        data class ReceivedSuccess(val memberId: Int) : Event()
        data class ReceivedError(val error: ApiFieldError?) : Event()
    }

    override fun clearCommand() = copy(command = null)

    override fun reduce(event: Event): EnterPasswordState {
        return when(event){
            is Event.TypedPassword -> {
                // A blank password resets form errors and corrected-field tracking, so stale
                // server errors disappear when the field is emptied.
                if (event.text.isBlank()) {
                    copy(password = event.text,
                        formErrors = null,
                        correctedErrors = hashSetOf())
                } else {
                    copy(password = event.text,
                        correctedErrors = correctedErrors.addCorrectedError(ErrorField.Password))
                }
            }
            Event.TappedContinue -> {
                copy(isLoading = true, command = Command.VerifyPassword(password))
            }
            is Event.ReceivedError -> {
                // A null error leaves formErrors null, which wipes any earlier errors.
                copy(formErrors = event.error?.formErrors,
                    isLoading = false,
                    correctedErrors = hashSetOf())
            }
            is Event.ReceivedSuccess -> {
                copy(isLoading = false, command = Command.OpenPinChange(event.memberId))
            }
        }
    }
}
