/*
 * Holds the payment success screen's data and turns each user event into a new immutable copy
 * through reduce. The two taps set a pending Command: one opens the note or photo editor with the
 * current values, the other sends the payment figures to Acubiz. Edits replace comment and photo
 * only. A command stays on later copies until clearCommand drops it or another tap replaces it.
 */
package com.selsalix.menupay.function.payments

import com.selsalix.menupay.api.model.AttributeType
import com.selsalix.menupay.api.model.PaymentSuccessResponse
import com.selsalix.menupay.utils.extensions.formatMillisToAcubizDate
import com.trafi.state.State

data class PaymentSuccessState(
    val command: Command? = null,
    val responseData: PaymentSuccessResponse,
    val comment: String?,
    val photo: String?
) : State<PaymentSuccessState, PaymentSuccessState.Event> {
    sealed class Event {
        object TappedAddNoteOrPhoto : Event()
        object TappedSendToAcubiz : Event()
        data class ChangedNotesOrPhoto(val comment: String?, val photo: String?) : Event()
    }

    sealed class Command {
        data class OpenAddNoteOrPhoto(val receiptId: Long, val comment: String?, val photoUrl: String?) : Command()
        /**
         * currencySign receives the ISO code of the paid currency.
         */
        data class SendDeeplinkToAcubiz(val transactionId: Int, val totalAmount: Double, val amountBeforeDiscount: Double,
                                        val discountAmount: Double, val currencySign: String,val date: String,
                                        val receiptUrl: String?) : Command()
    }

    /**
     * ChangedNotesOrPhoto keeps whatever command is already pending, while both taps overwrite it.
     */
    override fun reduce(event: Event): PaymentSuccessState {
        return when (event) {
            is Event.TappedAddNoteOrPhoto -> copy(command = Command.OpenAddNoteOrPhoto(
                receiptId = responseData.transactionId.toLong(),
                comment = comment, photoUrl = photo))
            is Event.ChangedNotesOrPhoto -> copy(comment = event.comment,photo = event.photo)
            is Event.TappedSendToAcubiz -> {
                // Use the discount attribute if present, otherwise derive it from the totals
                val discount = responseData.billAttributes?.firstOrNull { it.type == AttributeType.discount.name }?.getAmount()
                    ?: (responseData.totalAmountBeforeDiscount.amount - responseData.totalPaid.amount)

                // The response's millisecond timestamp is converted by formatMillisToAcubizDate.
                val  date = responseData.date.formatMillisToAcubizDate()

                // With no discount attribute, totalAmountBeforeDiscount 20.0 and totalPaid 17.5
                // give a discount of 2.5, passed without rounding.
                copy(command = Command.SendDeeplinkToAcubiz(
                    responseData.transactionId,
                    responseData.totalPaid.amount,
                    responseData.totalAmountBeforeDiscount.amount,
                    discount,
                    responseData.totalPaid.currency.iso,
                    date,
                    responseData.receiptImageUrl))
            }
        }
    }

    /**
     * All other fields are kept, so only the pending command is removed.
     */
    override fun clearCommand(): PaymentSuccessState {
        return copy(command = null)
    }

    /**
     * An empty string still counts as present, because only null is checked.
     */
    val notesOrPhotoExists: Boolean
        get() {
            return  comment != null || photo != null
        }
}
