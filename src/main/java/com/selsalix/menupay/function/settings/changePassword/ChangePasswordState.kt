/*
 * Models the change-password form as an immutable state: reduce turns each Event into a copy with
 * updated fields and, when needed, a Command for the screen to carry out. Typing fills the three
 * password fields. Leaving the current-password field issues VerifyPassword, and tapping the
 * button issues ChangePassword and sets isLoading. Results come back as success, error or verify
 * events, which clear isLoading and either show a message or store field errors. The main form and
 * the current-password check keep separate error lists and corrected sets, and clearCommand drops
 * the pending command.
 */
package com.selsalix.menupay.function.settings.changePassword

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.ChangePasswordRequest
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.SuccessMessage
import com.selsalix.menupay.api.model.ValidationError
import com.selsalix.menupay.utils.addCorrectedError
import com.trafi.state.State

data class ChangePasswordState(
    val command: Command? = null,
    val isLoading: Boolean = false,
    private val oldPassword: String = "",
    private val newPassword: String = "",
    private val newPasswordRepeat: String = "",
    val formErrors: List<ValidationError> = emptyList(),
    val correctedErrors: HashSet<ErrorField> = hashSetOf(),
    val verifyFormErrors: List<ValidationError> = emptyList(),
    val verifyCorrectedErrors: HashSet<ErrorField> = hashSetOf(),
) : State<ChangePasswordState, ChangePasswordState.Event> {

    override fun clearCommand() = copy(command = null)

    /**
     * True only when all three fields hold non-whitespace text, so "  " in any field keeps it
     * false.
     */
    val canGoNext get() = oldPassword.isNotBlank() && newPassword.isNotBlank() && newPasswordRepeat.isNotBlank()

    /**
     * TypedCurrentPassword empties verifyFormErrors, while the two new-password events keep
     * formErrors and add their field to correctedErrors through addCorrectedError.
     */
    override fun reduce(event: Event) = when (event) {
        is Event.TypedCurrentPassword -> copy(oldPassword = event.newText, verifyFormErrors = emptyList())
        is Event.TypedNewPassword -> copy(
            newPassword = event.newText,
            correctedErrors = correctedErrors.addCorrectedError(ErrorField.NewPassword)
        )

        is Event.TypedNewPasswordRepeat -> copy(
            newPasswordRepeat = event.newText,
            correctedErrors = correctedErrors.addCorrectedError(ErrorField.NewPasswordRepeat)
        )

        is Event.TappedChangePassword -> copy(
            command = Command.ChangePassword(
                ChangePasswordRequest(
                    oldPassword,
                    newPassword,
                    newPasswordRepeat
                )
            ),
            isLoading = true
        )

        is Event.ChangedSuccessfully -> copy(
            command = Command.ShowChangeSuccess(event.successMessage), isLoading = false
        )

        is Event.ReceivedError -> {
            // A general error message takes precedence over field errors. If apiFieldError is
            // null, or carries neither, only isLoading is cleared.
            event.apiFieldError?.error?.let { error ->
                copy(command = Command.ShowErrorMessage(error.message), isLoading = false)
            } ?: event.apiFieldError?.formErrors?.let {
                // New form errors replace the old list and reset correctedErrors, so fields marked
                // as corrected earlier no longer count.
                copy(isLoading = false, formErrors = it, correctedErrors = hashSetOf())
            } ?: copy(isLoading = false)
        }

        is Event.ReceivedVerifyError -> {
            // Uses the same precedence as ReceivedError, but writes to the verify lists so form
            // errors stay untouched.
            event.apiFieldError?.error?.let { error ->
                copy(command = Command.ShowErrorMessage(error.message), isLoading = false)
            } ?: event.apiFieldError?.formErrors?.let {
                copy(isLoading = false, verifyFormErrors = it, verifyCorrectedErrors = hashSetOf())
            } ?: copy(isLoading = false)
        }

        is Event.CurrentPasswordFocusChanged -> if (event.hasFocus) {
            // Gaining focus changes nothing; only losing focus asks for verification of the
            // current oldPassword, even when it is empty.
            this
        } else {
            copy(
                command = Command.VerifyPassword(oldPassword)
            )
        }
        is Event.VerifiedPassword -> {
            // Replaces verifyFormErrors with one Password entry that has an empty message, and
            // passes Password through addCorrectedError into verifyCorrectedErrors.
            copy(
                verifyFormErrors = listOf(ValidationError(ErrorField.Password, "")),
                verifyCorrectedErrors = verifyCorrectedErrors.addCorrectedError(ErrorField.Password)
            )
        }
    }

    sealed class Event {
        data class TypedCurrentPassword(val newText: String) : Event()
        data class TypedNewPassword(val newText: String) : Event()
        data class TypedNewPasswordRepeat(val newText: String) : Event()
        object TappedChangePassword : Event()
        data class ChangedSuccessfully(val successMessage: SuccessMessage) : Event()
        data class ReceivedError(val apiFieldError: ApiFieldError?) : Event()
        data class ReceivedVerifyError(val apiFieldError: ApiFieldError?) : Event()
        data class CurrentPasswordFocusChanged(val hasFocus: Boolean) : Event()
        object VerifiedPassword : Event()
    }

    sealed class Command {
        data class ChangePassword(val changePasswordRequest: ChangePasswordRequest) : Command()
        data class VerifyPassword(val password: String) : Command()
        data class ShowChangeSuccess(val successMessage: SuccessMessage) : Command()
        data class ShowErrorMessage(val message: String) : Command()
    }
}
