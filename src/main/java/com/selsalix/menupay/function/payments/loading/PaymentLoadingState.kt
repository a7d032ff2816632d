/*
 * Models the payment-loading screen as an immutable state that reduce rewrites in response to
 * events. When the view is created, it picks one payment method and emits a command to carry it
 * out. It then turns the payment outcome into a success, failure or back-to-PIN command. Each step
 * returns a copy with a new command and isLoading flag, and clearCommand drops the pending command
 * while keeping the rest.
 */
package com.selsalix.menupay.function.payments.loading

import android.net.Uri
import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.PayByCardModel
import com.selsalix.menupay.api.model.PayByEanModel
import com.selsalix.menupay.api.model.PayByMobilePayModel
import com.selsalix.menupay.api.model.PaymentSuccessResponse
import com.trafi.state.State
import okhttp3.MediaType
import okhttp3.RequestBody

data class PaymentLoadingState(
    val command: Command? = null,
    val paymentCardModel: PayByCardModel? = null,
    val paymentEanModel: PayByEanModel? = null,
    val paymentMobilePay: PayByMobilePayModel? = null,
    val prePayId: Int,
    val imageUri: Uri? = null,
    val isLoading: Boolean = false
) : State<PaymentLoadingState, PaymentLoadingState.Event> {

    override fun clearCommand(): PaymentLoadingState = copy(command = null)

    override fun reduce(event: Event): PaymentLoadingState {
        return when (event) {
            Event.ViewCreated -> {
                // The models are checked in a fixed order: card, then EAN, then MobilePay, and the
                // first one that is set wins. If an EAN model is set but imageUri is null, copy()
                // is non-null, so the chain stops with no command even when a MobilePay model
                // exists.
                paymentCardModel?.let { payWithCard ->
                    copy(
                            command = Command.PayWithCard(payWithCard),
                            isLoading = true
                    )
                } ?: paymentEanModel?.let { payWithEan ->
                    imageUri?.let {
                        // The EAN command carries the multipart text fields, the image and
                        // prePayId together.
                        copy(
                                command = Command.PayWithEan(
                                        data = createRequestBody(payWithEan),
                                        imageUri = it,
                                        prePayId = prePayId
                                ),
                                isLoading = true
                        )
                    } ?: copy()
                } ?: paymentMobilePay?.let { payWithMobilePay ->
                    copy(
                            command = Command.PayWithMobilePay(
                                    paymentMobilePay = payWithMobilePay,
                                    prePayId = prePayId
                            ),
                            isLoading = true
                    )
                } ?: copy()
            }

            is Event.ReceivedSuccessfulPayment -> copy(
                command = Command.ShowSuccess(event.data),
                isLoading = false
            )

            is Event.ReceivedPaymentFailure -> {
                // Only the first form error whose field is PinCode counts. A null apiFieldError,
                // null formErrors or no matching entry falls through to the generic failure.
                event.apiFieldError?.formErrors?.firstOrNull {
                    it?.field == ErrorField.PinCode
                }?.let {
                    // Returns from reduce itself, so the generic failure copy below is skipped.
                    return copy(
                        command = Command.GoBackToPin(it.message),
                        isLoading = false
                    )
                }
                copy(
                    command = Command.OpenPaymentFailure,
                    isLoading = false
                )
            }
        }
    }

    /**
     * Side effects for the observer of this state to perform.
     */
    sealed class Command {
        data class PayWithCard(
            val paymentCardModel: PayByCardModel,
        ) : Command()

        data class PayWithEan(
            val data: Map<String, RequestBody>,
            val imageUri: Uri,
            val prePayId: Int
        ) : Command()

        data class PayWithMobilePay(
            val paymentMobilePay: PayByMobilePayModel,
            val prePayId: Int
        ) : Command()

        data class ShowSuccess(val data: PaymentSuccessResponse) : Command()
        object OpenPaymentFailure : Command()
        data class GoBackToPin(val error: String) : Command()
    }

    /**
     * Inputs to reduce, one for screen start and one for each payment outcome.
     */
    sealed class Event {
        object ViewCreated : Event()
        data class ReceivedSuccessfulPayment(val data: PaymentSuccessResponse) : Event()
        data class ReceivedPaymentFailure(val apiFieldError: ApiFieldError?) : Event()
    }

    // Plain-text multipart fields sent along with the EAN payment image
    private fun createRequestBody(params: PayByEanModel): Map<String, RequestBody> {
        // The dining type is sent as its enum name in lower case, and the PIN is sent as given.
        // toMap returns a read-only copy of the map.
        val requestBodyMap = HashMap<String, RequestBody>()
        val type = "text/plain"
        val diningTypeBody: RequestBody =
            RequestBody.create(MediaType.parse(type), params.diningType.name.toLowerCase())
        val pinBody: RequestBody = RequestBody.create(MediaType.parse(type), params.pinCode)
        requestBodyMap["diningType"] = diningTypeBody
        requestBodyMap["pinCode"] = pinBody
        return requestBodyMap.toMap()
    }
}
