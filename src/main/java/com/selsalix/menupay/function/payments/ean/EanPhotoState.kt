/*
 * Holds the EAN photo payment screen's state and turns user and authentication events into
 * commands. reduce always returns a copy. A received photo is stored. The later events emit a
 * command only once a photo exists; otherwise the state comes back unchanged. clearCommand resets
 * command to null and keeps the photo and prepay data.
 */
package com.selsalix.menupay.function.payments.ean

import android.net.Uri
import com.selsalix.menupay.api.model.DiningType
import com.selsalix.menupay.api.model.PayByEanModel
import com.selsalix.menupay.api.model.PrePayResponse
import com.selsalix.menupay.utils.Utils
import com.trafi.state.State

data class EanPhotoState(
    val command: Command? = null,
    val photoUri: Uri? = null,
    val prePayData: PrePayResponse,
) : State<EanPhotoState, EanPhotoState.Event> {
    sealed class Command {
        data class ShowConfirmation(
            val prePayData: PrePayResponse, val photoUri: Uri
        ) : Command()

        data class Pay(
            val prePayId: Int, val paymentModel: PayByEanModel, val photo: Uri
        ) : Command()

        data class OpenPinCode(
            val prePayData: PrePayResponse, val photo: Uri
        ) : Command()
    }


    sealed class Event {
        data class ReceivedPhoto(
            val photo: Uri
        ) : Event()

        object TappedContinue : Event()
        data class FingerprintAuthenticationSuccessful(
            val pinCode: String?
        ) : Event()

        object TappedFingerprintCancel : Event()
    }

    override fun reduce(event: Event): EanPhotoState {
        return when (event) {
            is Event.ReceivedPhoto -> copy(
                photoUri = event.photo
            )

            Event.TappedContinue -> {
                // With no photo yet, Continue yields an unchanged copy, so no ShowConfirmation is
                // issued.
                photoUri?.let { uri ->
                    copy(command = Command.ShowConfirmation(prePayData, uri))
                } ?: copy()

            }
            Event.TappedFingerprintCancel -> {
                // Cancelling the fingerprint prompt falls back to a PIN entry command, again only
                // when a photo is set.
                photoUri?.let { uri ->
                    copy(command = Command.OpenPinCode(prePayData, uri))
                } ?: copy()
            }

            is Event.FingerprintAuthenticationSuccessful -> {
                // A null PIN or a missing photo returns an unchanged copy. Otherwise the pin hash
                // is built from the PIN, memberId and the prepay id as a string, and the dining
                // type is always Business.
                event.pinCode?.let { pinCode ->
                    photoUri?.let { uri ->
                        copy(
                            command = Command.Pay(
                                prePayData.id,
                                PayByEanModel(
                                    DiningType.Business,
                                    Utils.createPinHash(
                                        pinCode,
                                        prePayData.memberId,
                                        prePayData.id.toString()
                                    )
                                ), uri
                            )
                        )
                    } ?: copy()

                } ?: copy()
            }
        }
    }

    override fun clearCommand(): EanPhotoState {
        return copy(command = null)
    }


}
