/*
 * Models an email access-check screen as an immutable reducer: each Event returns a copied state,
 * and work outside the state is requested through the command field. Sending sets isLoading until
 * a success, not-found or error event clears it. clearCommand sets command back to null once a
 * command has been acted on.
 */
package com.selsalix.menupay.function.trial.checkAccess

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.ValidationError
import com.selsalix.menupay.utils.FormVerifier
import com.selsalix.menupay.utils.addCorrectedError
import com.trafi.state.State

data class CheckAccessState(
    val command: Command? = null,
    private val email: String = "",
    val isLoading: Boolean = false,
    val formErrors: List<ValidationError>? = null,
    val correctedErrors: HashSet<ErrorField> = hashSetOf()
) : State<CheckAccessState, CheckAccessState.Event> {
    val error get() = FormVerifier.getError(ErrorField.Email, formErrors, correctedErrors)
    val canGoNext get() = email.isNotBlank()

    /**
     * A ReceivedError replaces formErrors with the API's field errors, or null when apiError is
     * null, and empties correctedErrors, while typing an email adds Email to that set again.
     */
    override fun reduce(event: Event): CheckAccessState {
        return when (event) {
            Event.TappedSkip -> copy(command = Command.Skip)
            // With a blank email such as "  ", send returns an unchanged copy, so no request
            // command is issued and isLoading keeps its value.
            Event.TappedSend -> if (canGoNext) copy(
                command = Command.SendEmail(email),
                isLoading = true
            ) else copy()
            is Event.TypedEmail -> copy(
                email = event.email,
                correctedErrors = addCorrectedError(correctedErrors, ErrorField.Email)
            )
            Event.ReceivedSuccess -> copy(isLoading = false, command = Command.OpenSuccess(email))
            // A not-found reply still passes the typed email on, through the error variant of the
            // success command.
            Event.ReceivedNotFound -> copy(
                isLoading = false,
                command = Command.OpenSuccessError(email)
            )
            is Event.ReceivedError -> copy(
                isLoading = false,
                formErrors = event.apiError?.formErrors,
                correctedErrors = hashSetOf()
            )
        }
    }

    override fun clearCommand(): CheckAccessState {
        return copy(command = null)
    }

    sealed class Event {
        object TappedSkip : Event()
        object TappedSend : Event()
        object ReceivedNotFound : Event()
        object ReceivedSuccess : Event()
        data class TypedEmail(val email: String) : Event()
        data class ReceivedError(val apiError: ApiFieldError?) : Event()
    }

    sealed class Command {
        object Skip : Command()
        data class OpenSuccess(val email: String) : Command()
        data class OpenSuccessError(val email: String) : Command()
        data class SendEmail(val email: String) : Command()
    }
}
