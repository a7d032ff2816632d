/*
 * Holds the signup-code screen's state and turns each user or server event into a new immutable
 * copy. The reducer reacts to the entered code, the two taps, and the confirmation result.
 * Requests for work outside the state, such as confirming a code or opening the no-code path, are
 * placed in the command field. That field persists across later events until clearCommand or
 * another reduce overwrites it.
 */
package com.selsalix.menupay.function.login.signup.signupCode

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.RegistrationMandatoryFields
import com.selsalix.menupay.views.VerifiableInput
import com.trafi.state.State

data class SignupCodeState(
    val command: Command? = null,
    val signupCode: String = "",
    val isLoading: Boolean = false,
    val acubizCode: String? = null,
    val errorMessage: String? = null
) : State<SignupCodeState, SignupCodeState.Event> {

    /**
     * Any present message becomes an uncorrected error for the input view; null means no error.
     */
    val error: VerifiableInput.Error
        get() = errorMessage?.let { VerifiableInput.Error.NonCorrectedError(it) } ?: VerifiableInput.Error.NoError
    /**
     * True only for a non-blank code with no pending error, so "  " or a failed attempt blocks
     * continuing until the code is retyped.
     */
    val canGoNext: Boolean
        get() = when {
            signupCode.isNotBlank() && errorMessage == null -> true
            else -> false
        }

    sealed class Event {
        object ViewCreated : SignupCodeState.Event()
        object TappedNoCode : SignupCodeState.Event()
        object TappedContinue : SignupCodeState.Event()
        /**
         * Typing always clears the previous error, which re-enables continuing.
         */
        data class TypedSignupCode(val code: String) : SignupCodeState.Event()
        data class ReceivedSuccess(
            val regCode: String,
            val mandatoryFields: RegistrationMandatoryFields
        ) : SignupCodeState.Event()

        data class ReceivedError(val apiError: ApiFieldError?) : SignupCodeState.Event()
    }

    sealed class Command {
        data class ConfirmSignupCode(val code: String) : SignupCodeState.Command()
        data class ConfirmResponse(
            val regCode: String,
            val mandatoryFields: RegistrationMandatoryFields
        ) : SignupCodeState.Command()

        object OpenNoSignupCode : SignupCodeState.Command()
    }


    override fun clearCommand(): SignupCodeState = copy(command = null)

    /**
     * Each branch returns a copy, so the receiver is never changed.
     */
    override fun reduce(event: Event): SignupCodeState {
        return when (event) {
            is Event.TappedNoCode -> copy(
                command = Command.OpenNoSignupCode,
                isLoading = false,
                errorMessage = null
            )
            is Event.TappedContinue -> if (canGoNext)
                // The confirm request and the loading flag are set together; when continuing is
                // blocked, the state is returned unchanged.
                copy(
                    command = Command.ConfirmSignupCode(signupCode),
                    isLoading = true
                )
            else
                copy()
            is Event.TypedSignupCode -> copy(
                signupCode = event.code,
                isLoading = false,
                errorMessage = null
            )
            is Event.ReceivedSuccess -> copy(
                command = Command.ConfirmResponse(
                    event.regCode,
                    event.mandatoryFields
                ), isLoading = false, acubizCode = null, errorMessage = null
            )

            is Event.ReceivedError -> copy(
                isLoading = false,
                errorMessage = event.apiError?.formErrors?.firstOrNull()?.message
            )
            // A code supplied up front is confirmed right away
            is Event.ViewCreated -> copy(
                command = acubizCode?.let {
                    // acubizCode is cleared only on success, so each ViewCreated before then
                    // issues the confirmation again; when it is null, any pending command is
                    // dropped.
                    Command.ConfirmSignupCode(
                        it
                    )
                }
            )
        }
    }
}
