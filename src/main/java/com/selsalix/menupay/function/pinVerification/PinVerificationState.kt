/*
 * Holds the state of a PIN entry screen and turns user and network events into new immutable
 * copies of it. Typed digits update the PIN and its progress up to four characters. Verifying
 * exactly four digits emits a VerifyPin command that carries a hash of the PIN and memberId, and
 * turns loading on. An error or a success turns loading off, and a success emits Continue with the
 * plain PIN. A command stays set until clearCommand removes it.
 */
package com.selsalix.menupay.function.pinVerification

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.utils.Utils
import com.trafi.state.State

data class PinVerificationState(
    val command: Command? = null,
    val memberId: Int,
    val currentProgress: Int = 0,
    val currentPinCode: String = "",
    val error: String? = null,
    val isLoading: Boolean = false
) : State<PinVerificationState, PinVerificationState.Event> {

    sealed class Event {
        data class EnteredNumber(val number: String) : Event()
        object TappedVerify : Event()
        data class ReceivedError(val apiError: ApiFieldError?) : Event()
        object ReceivedSuccess : Event()
    }

    sealed class Command {
        data class VerifyPin(val hashedPin: String) : Command()
        data class Continue(val pinCode: String) : Command()
    }

    override fun reduce(event: Event): PinVerificationState {
        return when (event) {
            is Event.EnteredNumber -> {
                // The event carries the whole entered string, not one digit. A longer value such
                // as "12345" is dropped, so "1234" stays in place.
                if (event.number.length <= 4) {
                    copy(
                        currentProgress = event.number.length,
                        currentPinCode = event.number
                    )
                } else {
                    copy()
                }
            }

            is Event.TappedVerify -> {
                // Only a complete 4-digit PIN is sent for verification
                if (currentPinCode.isEmpty() || currentPinCode.length != 4) {
                    // An incomplete PIN like "123" leaves the state unchanged, with no command and
                    // no loader.
                    copy()
                } else {
                    copy(
                        command = Command.VerifyPin(
                            Utils.createPinHash(currentPinCode, memberId, null)
                        ),
                        error = null,
                        isLoading = true // start loader
                    )
                }
            }

            is Event.ReceivedError -> {
                val apiError = event.apiError
                if (apiError != null) {
                    if (apiError.formErrors != null) {
                        // Only the first error on the PinCode field is shown. Errors on other
                        // fields just stop the loader and keep any earlier message.
                        val pinValidationError = apiError.formErrors.find {
                            it?.field == ErrorField.PinCode
                        }
                        pinValidationError?.let {
                            copy(error = it.message, isLoading = false) // end loader
                        } ?: copy(isLoading = false) // end loader
                    } else {
                        copy(isLoading = false) // end loader
                    }
                } else {
                    copy(isLoading = false) // end loader
                }
            }

            is Event.ReceivedSuccess -> {
                // Continue carries the unhashed PIN. Unlike ReceivedError, this branch leaves any
                // earlier error text as it is.
                copy(
                    command = Command.Continue(currentPinCode),
                    isLoading = false // end loader
                )
            }
        }
    }

    override fun clearCommand(): PinVerificationState {
        // Every other field is kept.
        return copy(command = null)
    }
}
