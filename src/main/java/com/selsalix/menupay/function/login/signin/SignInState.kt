/*
 * Models the sign-in screen as an immutable state whose reduce turns each user or network Event
 * into a new copy. Side effects, such as calling the server, showing a message or opening another
 * screen, are requested through the command field, and clearCommand is meant to be called once one
 * has been handled. Server results come back as ReceivedSuccess or ReceivedError, and both end the
 * loading flag. Per-field validation messages are kept private and are exposed only as
 * VerifiableInput errors.
 */
package com.selsalix.menupay.function.login.signin

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.LoginResponse
import com.selsalix.menupay.api.model.ValidationError
import com.selsalix.menupay.views.VerifiableInput
import com.trafi.state.State
import java.util.Locale

/**
 * Defaults give an empty, idle form with no locale chosen and no pending command.
 */
data class SignInState(
    val command: Command? = null,
    val email: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val locale: Locale? = null,
    private val emailErrorMessage: ValidationError? = null,
    private val passwordErrorMessage: ValidationError? = null,
) : State<SignInState, SignInState.Event> {
    /**
     * One-shot side effects requested by reduce; each stays set until clearCommand or another
     * event replaces it.
     */
    sealed class Command {
        data class SignIn(val email: String, val password: String) : Command()
        data class ShowErrorMessage(val message: String?) : Command()
        data class HandleResponse(val loginResponse: LoginResponse) : Command()
        object OpenLocaleChooser : Command()
        object OpenTrial : Command()
        object OpenSignUp : Command()
        object OpenForgotPassword : Command()
        object OpenTerms : Command()
        object OpenContactUs : Command()
    }

    sealed class Event {
        object TappedLogIn : Event()
        object TappedTrial : Event()
        object TappedForgotPassword : Event()
        object TappedSignUp : Event()
        object TappedLocale : Event()
        object TappedTerms : Event()
        object TappedContactUs : Event()
        data class TypedPasswordText(val newText: String) : Event()
        data class TypedEmailText(val newText: String) : Event()
        data class ReceivedSuccess(val response: LoginResponse) : Event()
        data class ReceivedError(val apiError: ApiFieldError?) : Event()
        data class FetchedLocale(val locale: Locale) : Event()
    }

    /**
     * Maps a stored message to a non-corrected input error, or to NoError when none is stored;
     * passwordError follows the same rule.
     */
    val emailError: VerifiableInput.Error
        get() = emailErrorMessage?.let {
            VerifiableInput.Error.NonCorrectedError(
                message = it.message
            )
        } ?: VerifiableInput.Error.NoError

    val passwordError: VerifiableInput.Error
        get() = passwordErrorMessage?.let {
            VerifiableInput.Error.NonCorrectedError(message = it.message)
        } ?: VerifiableInput.Error.NoError

    /**
     * Blank means empty or whitespace only, so a password of three spaces keeps login disabled; a
     * pending field error also blocks login until the user edits that field.
     */
    val canGoNext get() =
            !password.isBlank() && !email.isBlank() &&
                emailErrorMessage == null && passwordErrorMessage == null

    override fun reduce(event: Event): SignInState {
        // Each branch starts from copy of the current state, so fields it does not name keep their
        // values; when login is not allowed, the state comes back unchanged, with no SignIn
        // command and no loading.
        return when (event) {
            is Event.TappedLogIn -> if (canGoNext) copy(
                isLoading = true,
                command = Command.SignIn(
                    email = email,
                    password = password
                )
            ) else copy()
            Event.TappedContactUs -> copy(command = Command.OpenContactUs)
            is Event.ReceivedError -> {
                val apiError = event.apiError
                when {
                    // A general error wins over form errors: its message is shown, and any field
                    // messages in the same response are ignored.
                    apiError?.error != null -> copy(
                        isLoading = false,
                        command = Command.ShowErrorMessage(
                            message = apiError.error.message
                        )
                    )
                    apiError?.formErrors != null -> copy(
                        isLoading = false,
                        emailErrorMessage = apiError.formErrors.findLast {
                            it?.field == ErrorField.LoginUsername
                        },
                        passwordErrorMessage = apiError.formErrors.findLast {
                            it?.field == ErrorField.LoginPassword
                        }
                    )
                    else -> copy(isLoading = false)
                }
            }
            is Event.ReceivedSuccess -> copy(
                isLoading = false,
                command = Command.HandleResponse(loginResponse = event.response)
            )
            Event.TappedTrial -> copy(command = Command.OpenTrial)
            Event.TappedForgotPassword -> copy(command = Command.OpenForgotPassword)
            // Unlike the other navigation taps, sign-up also resets isLoading.
            Event.TappedSignUp -> copy(isLoading = false, command = Command.OpenSignUp)
            is Event.TypedPasswordText -> copy(
                password = event.newText,
                passwordErrorMessage = null
            )
            is Event.TypedEmailText -> copy(
                email = event.newText,
                emailErrorMessage = null
            )
            Event.TappedLocale -> copy(
                command = Command.OpenLocaleChooser
            )
            Event.TappedTerms -> copy(command = Command.OpenTerms)
            is Event.FetchedLocale -> copy(locale = event.locale)
        }
    }

    /**
     * Keeps every field but drops the pending command, so a handled effect is not requested twice.
     */
    override fun clearCommand() = copy(command = null)
}
