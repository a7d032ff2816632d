/*
 * Models the forgot-password screen as an immutable state that `reduce` replaces with a copy on
 * each event. Typing updates the address. Tapping send issues a `SendEmail` command and turns
 * loading on. A response then turns loading off and either wraps the success message in
 * `HandleResponse` or stores the server's form errors; `clearCommand` then drops the pending
 * command.
 */
package com.selsalix.menupay.function.login.forgotPassword

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.SuccessMessage
import com.selsalix.menupay.api.model.ValidationError
import com.selsalix.menupay.utils.FormVerifier
import com.selsalix.menupay.utils.addCorrectedError
import com.selsalix.menupay.views.VerifiableInput
import com.trafi.state.State

data class ForgotPasswordState(
    val command: Command? = null,
    private val email: String = "",
    val isLoading: Boolean = false,
    private val formErrors: List<ValidationError>? = null,
    private val correctedErrors: HashSet<ErrorField> = HashSet()
) : State<ForgotPasswordState, ForgotPasswordState.Event> {

    /**
     * Computed on every read for the Email field only, from the stored server errors and the set
     * of fields edited since they arrived.
     */
    val error: VerifiableInput.Error
        get() = FormVerifier.getError(
            ErrorField.Email,
            formErrors,
            correctedErrors
        )

    override fun reduce(event: ForgotPasswordState.Event): ForgotPasswordState =
        when (event) {
            is Event.TappedSend -> copy(
                command = Command.SendEmail(email),
                isLoading = true
            )
            is Event.TypedEmail -> copy(
                email = event.email,
                correctedErrors = correctedErrors.addCorrectedError(ErrorField.Email)
            )
            // The success message is shown with the e-mail address appended
            is Event.ReceivedSuccess -> copy(
                isLoading = false,
                command = Command.HandleResponse(event.response.copy(message = "${event.response.message} $email"))
            )
            is Event.ReceivedError -> copy(
                isLoading = false,
                formErrors = event.apiError?.formErrors,
                correctedErrors = HashSet()
            )
        }

    override fun clearCommand(): ForgotPasswordState = copy(
        command = null
    )

    sealed class Event {
        data class TypedEmail(val email: String) : Event()
        object TappedSend : Event()
        data class ReceivedError(val apiError: ApiFieldError?) : Event()
        data class ReceivedSuccess(val response: SuccessMessage) : Event()
    }

    sealed class Command {
        data class SendEmail(val email: String) : Command()
        data class HandleResponse(val messageData: SuccessMessage) : Command()
        data class ShowErrorMessage(val message: String?) : Command()
    }
}
