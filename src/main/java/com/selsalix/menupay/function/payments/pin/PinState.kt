/*
 * Holds the PIN entry screen state and reduces each input event into a new immutable copy.
 * EnteredNumber events carry the whole entered string, so progress mirrors its length. The fourth
 * digit emits a one-shot Command with a hashed PIN for a card or an EAN payment. The card payment
 * wins when both paymentByCreditCard and eanPhoto are set. A command stays in every later copy
 * until clearCommand drops it.
 */
package com.selsalix.menupay.function.payments.pin

import android.net.Uri
import com.selsalix.menupay.api.model.DiningType
import com.selsalix.menupay.api.model.PayByCardModel
import com.selsalix.menupay.api.model.PayByEanModel
import com.selsalix.menupay.utils.Utils
import com.trafi.state.State

data class PinState(
        val command: Command? = null,
        val prePayId: Int,
        val memberId: Int,
        val progress: Int = 0,
        val pinCode: String = "",
        val paymentByCreditCard: PayByCardModel? = null,
        val eanPhoto: Uri? = null,
        val error: String? = null
) : State<PinState, PinState.Event> {
    sealed class Command {
        data class PayByCreditCard(val paymentModel: PayByCardModel) : Command()
        data class PayByEan(val paymentModel: PayByEanModel, val image: Uri) : Command()
        /**
         * Sent after a PIN error so the entry field can be reset.
         */
        object ClearPinCode : Command()
    }

    sealed class Event {
        data class EnteredNumber(val number: String) : Event()
        /**
         * Resets progress and pinCode and stores the error message.
         */
        data class ReceivedPinError(val error: String) : Event()
    }

    override fun reduce(event: Event): PinState {
        return when (event) {
            is Event.EnteredNumber -> handleNumberChange(event)
            is Event.ReceivedPinError -> copy(
                    progress = 0, pinCode = "", error = event.error, command = Command.ClearPinCode
            )
        }
    }

    private fun handleNumberChange(event: Event.EnteredNumber): PinState {
        return when {
            // With fewer than four digits there is no command. For example, "12" gives progress 2.
            event.number.length < 4 -> copy(progress = event.number.length, pinCode = event.number)
            event.number.length == 4 -> {
                when {
                    // The command carries only the hash from Utils.createPinHash over the PIN,
                    // memberId and prePayId as text, not the raw digits.
                    paymentByCreditCard != null -> copy(
                            progress = event.number.length,
                            pinCode = event.number,
                            error = null,
                            command = Command.PayByCreditCard(paymentByCreditCard.copy(pinCode = Utils.createPinHash(event.number, memberId, prePayId.toString())))
                    )
                    // An EAN payment is always built with DiningType.Business.
                    eanPhoto != null -> copy(
                            progress = event.number.length,
                            pinCode = event.number,
                            error = null,
                            command = Command.PayByEan(PayByEanModel(
                                    DiningType.Business,
                                    Utils.createPinHash(event.number, memberId, prePayId.toString())), eanPhoto)
                    )
                    else -> copy(progress = event.number.length, pinCode = event.number)
                }

            }
            else -> copy()
        }
    }

    /**
     * Clears only the command and leaves the PIN, progress and error unchanged.
     */
    override fun clearCommand(): PinState {
        return copy(command = null)
    }
}
