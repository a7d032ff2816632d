/*
 * Models PIN entry as immutable state whose reduce returns a new copy per event. Typed input
 * updates the PIN and progress; tapping continue checks the length, then emits Continue on first
 * entry or, when the PIN matches firstPinCode, RegisterPin with a hash. API results turn into
 * commands that stay set until clearCommand resets them.
 */
package com.selsalix.menupay.function.login.pinCode

import com.selsalix.menupay.R
import com.selsalix.menupay.api.model.ApiError
import com.selsalix.menupay.api.model.SuccessMessage
import com.selsalix.menupay.utils.Utils
import com.trafi.state.State

data class PinCodeState(
    val command: Command? = null,
    val firstPinCode: String? = null,
    val currentPinCode: String = "",
    val currentProgress: Int = 0,
    val memberId: Int,
    val error: PinCodeError? = null
) : State<PinCodeState, PinCodeState.Event> {

    sealed class Event {
        object ViewCreated : Event()
        data class EnteredNumber(val number: String) : Event()
        object TappedContinue : Event()
        data class ReceivedError(val apiError : ApiError?) : Event()
        data class ReceivedSuccess(val successMessage: SuccessMessage) : Event()
    }

    sealed class Command {
        data class Continue(val pin: String, val memberId: Int) : Command()
        data class RegisterPin(
            val pin: String,
            val pinHash: String
        ) : Command()

        data class ShowErrorMessage(val error : String) : Command()
        data class ShowSuccess(val successMessage: SuccessMessage) : Command()
    }

    enum class PinCodeError(val message: Int) {
        TOO_SHORT(R.string.singup_pin_not_long_enough),
        MISMATCH(R.string.signup_pin_mismatch)
    }

    override fun reduce(event: Event) = when (event) {
        is Event.EnteredNumber -> {
            // The whole entered string replaces the PIN and progress equals its length; longer
            // input such as "12345" leaves the state unchanged.
            if (event.number.length <= 4) {
                copy(
                    currentPinCode = event.number,
                    currentProgress = event.number.length,
                    error = null
                )
            } else copy()
        }
        is Event.TappedContinue -> {

            // Only exactly four characters pass; an empty or shorter PIN sets TOO_SHORT.
            if (currentPinCode.isNotEmpty() && currentPinCode.length == 4) {
                // With no first PIN stored this is the first entry, so Continue carries it with
                // memberId.
                if (firstPinCode == null) {
                    copy(
                        command = Command.Continue(currentPinCode,memberId),
                        error = null
                    )
                } else if (firstPinCode == currentPinCode){
                    // The hash is built from the PIN and memberId with a null third argument.
                    copy(command = Command.RegisterPin(currentPinCode, Utils.createPinHash(currentPinCode, memberId, null)), error = null)
                } else {
                    copy(error = PinCodeError.MISMATCH)
                }
            } else copy(error = PinCodeError.TOO_SHORT)
        }
        is Event.ReceivedError -> {
            // A missing error or message leaves command null, so nothing is shown.
            copy(command = event.apiError?.msg?.let {
                Command.ShowErrorMessage(it)
            })
        }
        is Event.ReceivedSuccess -> {
            copy(command = Command.ShowSuccess(event.successMessage))
        }
        is Event.ViewCreated -> {
            // Clears typed digits on view creation but keeps firstPinCode, error and any pending
            // command.
            copy(currentPinCode = "", currentProgress = 0)
        }
    }

    override fun clearCommand() = copy(command = null)
}
