/*
 * Holds the buy-gift-card form as an immutable value that changes only through reduce, which
 * returns a modified copy for each Event. Some events also set a Command, a one-shot request the
 * caller carries out: fetching amounts, submitting the purchase, opening payment, the terms, or a
 * date or time picker. Only one Command is held at a time, and it stays set until clearCommand
 * drops it. Fetch results, server errors and a successful purchase come back as events.
 * BuyButtonTapped uses prepareData to build the request from the current fields.
 */
package com.selsalix.menupay.function.discover.giftCards.buyGift

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.PrePayResponse
import com.selsalix.menupay.api.model.ValidationError
import com.selsalix.menupay.utils.TimeUtils
import com.trafi.state.State

import java.util.HashSet

data class BuyGiftState(
    val command: Command? = null,
    val amounts: AmountsOptions? = null,
    val selectedAmount: Int? = null,
    val senderName: String? = null,
    val receiverName: String? = null,
    val receiverEmail: String? = null,
    val message: String? = null,
    val deliverNow: Boolean = true,
    val termsStatus: Boolean = false,
    val numberOfCards: Int = 1,
    val errors: List<ValidationError>? = null,
    val correctedErrors: HashSet<ErrorField> = hashSetOf(),
    val isLoading: Boolean = false,
    val deliveryDate: Long? = null,
    val deliveryTime: Long? = null,
    val showAmountOptionLoading: Boolean = false,
    val termsLinkJustClicked: Boolean = false
) : State<BuyGiftState, BuyGiftState.Event> {


    /**
     * The date and time pickers matter only when delivery is scheduled, that is, when deliverNow
     * is false.
     */
    val dateTimeVisible: Boolean
        get() = deliverNow.not()

    /**
     * Has no side effects. A branch that sets no command keeps the earlier pending command.
     * Tapping buy also empties errors and sets isLoading, and ReceivedError or BoughtSuccessfully
     * turns loading off again.
     */
    override fun reduce(event: Event): BuyGiftState {
        return when (event) {
            // The amount spinner turns on here and is turned off by either GiftAmountFetched or
            // ReceivedError.
            Event.ViewCreated -> copy(
                command = Command.FetchGiftAmounts,
                showAmountOptionLoading = true
            )
            is Event.SenderNameChanged -> copy(senderName = event.newName)
            is Event.ReceiverNameChanged -> copy(receiverName = event.newName)
            is Event.ReceiverEmailChanged -> copy(receiverEmail = event.newEmail)
            is Event.MessageChanged -> copy(message = event.newMessage)
            is Event.DeliveryStatusChanged -> copy(deliverNow = event.sendNow)
            is Event.DeliveryDateChanged -> copy(deliveryDate = event.deliveryDate)
            is Event.DeliveryTimeChanged -> copy(deliveryTime = event.deliveryTime)
            is Event.TermsAndConditionsStatusChanged -> copy(termsStatus = event.agree)
            is Event.GiftAmountFetched -> {
                // A choice the user already made survives a refetch, and the first option is used
                // only while nothing is selected.
                copy(
                    amounts = event.amounts,
                    selectedAmount = selectedAmount ?: event.amounts.amountsInCents.first(),
                    showAmountOptionLoading = false
                )
            }
            is Event.GiftAmountSelected -> copy(selectedAmount = event.amount)
            // No upper limit is applied here.
            Event.IncreaseNumberOfCards -> copy(numberOfCards = numberOfCards + 1)
            // The count never drops below 1, so 3 becomes 2 but 1 stays 1.
            Event.DecreaseNumberOfCards -> copy(
                numberOfCards = if (numberOfCards > 1)
                    numberOfCards - 1
                else
                    numberOfCards
            )
            is Event.BuyButtonTapped -> copy(
                command = Command.BuyGiftCard(prepareData(event.currentTime)),
                errors = emptyList(),
                isLoading = true
            )
            // Only issues the command and leaves the form fields unchanged.
            Event.TermsAndConditionsClicked -> copy(
                command = Command.ShowTermsAndConditions
            )
            is Event.ReceivedError -> copy(
                errors = event.error?.formErrors,
                correctedErrors = hashSetOf(),
                isLoading = false,
                showAmountOptionLoading = false
            )
            is Event.BoughtSuccessfully -> copy(
                command = Command.OpenPay(event.payData),
                isLoading = false
            )
            // Passes the current date, or null when none is chosen, so the picker can open on the
            // earlier choice.
            Event.TappedDate -> copy(
                command = Command.OpenDatePicker(deliveryDate)
            )
            // Same as the date picker, but for deliveryTime.
            Event.TappedTime -> copy(
                command = Command.OpenTimePicker(deliveryTime)
            )
        }
    }

    /**
     * Copies the form fields into the request without checking them, so null fields are sent as
     * null. The delivery time is converted from milliseconds to seconds, for example
     * 1_700_000_000_000 ms becomes 1_700_000_000 s.
     */
    fun prepareData(currentTime: Long): PrePayGiftRequest {
        // Immediate delivery uses the caller's clock value rather than a date the user picked.
        var deliveryTimestamp: Long? = currentTime
        if (deliverNow.not()) {
            // The merged value has a nullable type, so a null here reaches the request as a null
            // timestamp through the safe ?.div call.
            deliveryTimestamp = TimeUtils.mergeDateAndTimeMillis(deliveryDate, deliveryTime)
        }
        // The arguments are positional, so their order must follow the parameter order of
        // PrePayGiftRequest.
        return PrePayGiftRequest(
            selectedAmount,
            numberOfCards,
            senderName,
            receiverName,
            receiverEmail,
            message,
            // milliseconds to seconds
            deliveryTimestamp?.div(1000L),
            termsStatus
        )
    }

    /**
     * The caller invokes this after acting on a command, so that the same command is not carried
     * out again from a later state.
     */
    override fun clearCommand(): BuyGiftState {
        return copy(
            command = null
        )
    }

    sealed class Event {
        object ViewCreated : Event()
        data class SenderNameChanged(val newName: String) : Event()
        data class ReceiverNameChanged(val newName: String) : Event()
        data class ReceiverEmailChanged(val newEmail: String) : Event()
        data class MessageChanged(val newMessage: String) : Event()
        data class DeliveryStatusChanged(val sendNow: Boolean) : Event()
        data class DeliveryDateChanged(val deliveryDate: Long?) : Event()
        data class DeliveryTimeChanged(val deliveryTime: Long?) : Event()
        data class TermsAndConditionsStatusChanged(val agree: Boolean) : Event()
        /**
         * The time is supplied by the event so that reduce never reads a clock itself.
         */
        data class BuyButtonTapped(val currentTime: Long) : Event()
        data class GiftAmountFetched(val amounts: AmountsOptions) : Event()
        data class GiftAmountSelected(val amount: Int) : Event()
        /**
         * A null error sets errors to null rather than to an empty list.
         */
        data class ReceivedError(val error: ApiFieldError?) : Event()
        object IncreaseNumberOfCards : Event()
        object DecreaseNumberOfCards : Event()
        object TermsAndConditionsClicked : Event()
        data class BoughtSuccessfully(val payData: PrePayResponse) : Event()
        object TappedDate : Event()
        object TappedTime : Event()
    }

    /**
     * Requests for the caller to carry out. Their results come back through Event.
     */
    sealed class Command {
        object FetchGiftAmounts : Command()
        object ShowTermsAndConditions : Command()
        data class OpenPay(val payData: PrePayResponse) : Command()
        data class BuyGiftCard(val data: PrePayGiftRequest) : Command()
        data class OpenDatePicker(val previousDate: Long?) : Command()
        data class OpenTimePicker(val previousTime: Long?) : Command()
    }
}
