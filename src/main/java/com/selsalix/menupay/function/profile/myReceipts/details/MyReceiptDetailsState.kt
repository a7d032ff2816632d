/*
 * Models the receipt details screen as an immutable state that reduce turns into a new copy for
 * each incoming event. A copy may carry one pending Command for the host to carry out, next to the
 * loaded receipt and a loading flag. ViewCreated starts the flow by requesting FetchReceipt.
 * Results come back as ReceivedReceipt, ReceivedPfd, EmailSent or ReceivedError events, which end
 * loading. clearCommand drops the pending command and keeps everything else.
 */
package com.selsalix.menupay.function.profile.myReceipts.details

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.AttributeType
import com.selsalix.menupay.api.model.ReceiptDetailed
import com.selsalix.menupay.utils.extensions.formatMillisToAcubizDate
import com.trafi.state.State
import java.io.File

/**
 * receiptId has no default and never changes in reduce; receipt stays null until a ReceivedReceipt
 * event arrives.
 */
data class MyReceiptDetailsState(
    val command: Command? = null,
    val receiptId: Long,
    val receipt: ReceiptDetailed? = null,
    val isLoading: Boolean = false
) : State<MyReceiptDetailsState, MyReceiptDetailsState.Event> {
    sealed class Event {
        object ViewCreated : Event()
        object TappedEditReceipt : Event()
        object TappedSendEmail : Event()
        object RequestedDownloadPdf : Event()
        object EmailSent : Event()
        object TappedSendAcubiz : Event()
        data class ReceivedPfd(val pdf: File) : Event()
        data class ReceivedReceipt(val receipt: ReceiptDetailed) : Event()
        data class ReceivedError(val apiFieldError: ApiFieldError?) : Event()
    }

    /**
     * Only one command is held at a time, and an event that sets a command replaces the previous
     * one.
     */
    sealed class Command {
        data class FetchReceipt(val receiptId: Long) : Command()
        data class DownloadPdf(val receiptId: Long) : Command()
        data class SendEmail(val receiptId: Long) : Command()
        data class ShowOpenPdf(val pdf: File) : Command()
        data class OpenEdit(val comment: String?, val photoUrl: String?, val isEan: Boolean) : Command()
        object ShowEmailSuccess : Command()
        data class ShowErrorMessage(val message: String?) : Command()
        data class SendDeeplinkToAcubiz(
            val transactionId: Int,
            val totalAmount: Double,
            val amountBeforeDiscount: Double,
            val discountAmount: Double,
            val currencySign: String,
            val date: String,
            val imageUrl: String?
        ) : Command()
    }

    override fun reduce(event: Event): MyReceiptDetailsState {
        return when (event) {
            is Event.ViewCreated -> {
                // Loading stays on until ReceivedReceipt or ReceivedError resets it.
                copy(command = Command.FetchReceipt(receiptId), isLoading = true)
            }
            is Event.ReceivedReceipt -> {
                // The command is left untouched here, so an uncleared FetchReceipt remains set.
                copy(receipt = event.receipt, isLoading = false)
            }
            // Before the receipt loads, OpenEdit receives a null comment, a null photo and isEan
            // false.
            Event.TappedEditReceipt -> {
                copy(
                    command = Command.OpenEdit(
                        receipt?.comment,
                        receipt?.photoUrl,
                        receipt?.paidWith?.eanPayment ?: false
                    )
                )
            }
            Event.TappedSendEmail -> {
                // Loading ends only on EmailSent or ReceivedError.
                copy(command = Command.SendEmail(receiptId), isLoading = true)
            }
            Event.RequestedDownloadPdf -> {
                // Loading ends only on ReceivedPfd or ReceivedError.
                copy(command = Command.DownloadPdf(receiptId), isLoading = true)
            }
            Event.EmailSent -> {
                copy(command = Command.ShowEmailSuccess, isLoading = false)
            }
            is Event.ReceivedPfd -> {
                copy(command = Command.ShowOpenPdf(event.pdf), isLoading = false)
            }
            is Event.ReceivedError -> {
                // The message is null whenever the error or its nested error is null.
                copy(command = Command.ShowErrorMessage(event.apiFieldError?.error?.message), isLoading = false)
            }
            Event.TappedSendAcubiz -> {
                // With no receipt loaded, copy() returns an equal state, so any earlier command is
                // kept.
                receipt?.run {
                    // Without a discount attribute, the discount is the pre-discount total minus the amount paid
                    val discount = billAttributes?.find {
                        it.type == AttributeType.discount.name
                    }?.getAmount() ?: (totalAmountBeforeDiscount.amount - totalPaid.amount)
                    val acubizDate = date.formatMillisToAcubizDate()
                    // The label makes this the screen state's copy, since run changed the receiver
                    // to the receipt.
                    this@MyReceiptDetailsState.copy(
                        command = Command.SendDeeplinkToAcubiz(
                            transactionId.toInt(),
                            totalPaid.amount,
                            totalAmountBeforeDiscount.amount,
                            discount,
                            totalPaid.currency.iso,
                            acubizDate,
                            receiptImageUrl
                        )
                    )
                } ?: copy()
            }
        }
    }

    override fun clearCommand(): MyReceiptDetailsState {
        return copy(command = null)
    }
}
