/*
 * Holds the email-change form as an immutable state whose reduce turns each user or network event
 * into a new copy. Typing events store a field and pass it through addCorrectedError.
 * TappedContinue either posts a RepeatEmail error or emits a SendRequest command and starts
 * loading. The success and error events end loading. A command carries over into later copies
 * until clearCommand returns a copy without it.
 */
package com.selsalix.menupay.function.trial.changeEmail

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.SuccessMessage
import com.selsalix.menupay.api.model.SuccessResponse
import com.selsalix.menupay.api.model.ValidationError
import com.selsalix.menupay.utils.addCorrectedError
import com.trafi.state.State

data class ChangeEmailState(
    val command: Command? = null,
    private val email: String = "",
    private val emailConfirm: String = "",
    private val password: String = "",
    private val isEmailChangeMandatory: Boolean = false,
    val isLoading: Boolean = false,
    val formErrors: List<ValidationError>? = null,
    val correctedErrors: HashSet<ErrorField> = hashSetOf(),
) : State<ChangeEmailState, ChangeEmailState.Event> {

    // When the change is optional, an entirely empty form may also be submitted.
    val canContinue by lazy {
        // Evaluated once per instance, and every reduce returns a new copy, so the value reflects
        // the latest event. Example: an optional change with email "a", confirm "" and password ""
        // fails both branches and gives false.
        if (isEmailChangeMandatory) {
            (email.isNotBlank()
                    && password.isNotBlank()
                    && emailConfirm.isNotBlank()
                    && email == emailConfirm)
        } else {
            (email.isBlank()
                    && password.isBlank()
                    && emailConfirm.isBlank()
                    ) || (
                    email.isNotBlank()
                            && emailConfirm.isNotBlank()
                            && password.isNotBlank()
                            && emailConfirm == email)
        }
    }

    sealed class Command {
        data class OpenSuccess(val success: SuccessMessage) : Command()
        data class SendRequest(val email: String?, val password: String?) : Command()
    }

    sealed class Event {
        data class Opened(val isEmailChangeMandatory: Boolean) : Event()
        data class TappedContinue(val confirmError: String) : Event()
        data class ReceivedSuccess(val successResponse: SuccessResponse) : Event()
        data class TypedEmail(val email: String) : Event()
        data class TypedEmailConfirm(val email: String) : Event()
        data class TypedPassword(val password: String) : Event()
        data class ReceivedError(val apiError: ApiFieldError?) : Event()
    }

    override fun reduce(event: Event): ChangeEmailState = when (event) {
        is Event.TappedContinue -> {
            // Only the two email strings are compared here, not blankness or the password, so two
            // empty emails still emit SendRequest with empty strings. Example: "x@y" against "x@z"
            // yields one RepeatEmail error carrying the caller's message and empties
            // correctedErrors.
            if (email != emailConfirm) {
                copy(
                    formErrors = listOf(ValidationError(ErrorField.RepeatEmail, event.confirmError)),
                    correctedErrors = hashSetOf()
                )
            } else
                copy(
                    command = Command.SendRequest(
                        email = email,
                        password = password
                    ),
                    isLoading = true
                )
        }
        is Event.ReceivedSuccess -> {
            // Leaves formErrors as they were; only the command and the loading flag change.
            copy(
                command = Command.OpenSuccess(event.successResponse.success),
                isLoading = false
            )
        }
        is Event.TypedEmail -> {
            // Records Email in correctedErrors via addCorrectedError; the two cases below do the
            // same for RepeatEmail and Password.
            copy(
                email = event.email,
                correctedErrors = correctedErrors.addCorrectedError(ErrorField.Email)
            )
        }
        is Event.TypedEmailConfirm -> {
            copy(
                emailConfirm = event.email,
                correctedErrors = correctedErrors.addCorrectedError(ErrorField.RepeatEmail)
            )
        }
        is Event.TypedPassword -> {
            copy(
                password = event.password,
                correctedErrors = correctedErrors.addCorrectedError(ErrorField.Password)
            )
        }
        is Event.ReceivedError -> copy(
            isLoading = false,
            formErrors = event.apiError?.formErrors,
            correctedErrors = hashSetOf()
        )
        is Event.Opened -> copy(
            isEmailChangeMandatory = event.isEmailChangeMandatory
        )
    }

    /**
     * Every reduce branch that does not set a command copies the current one forward, so this is
     * the only way to drop it.
     */
    override fun clearCommand(): ChangeEmailState {
        return copy(command = null)
    }
}
