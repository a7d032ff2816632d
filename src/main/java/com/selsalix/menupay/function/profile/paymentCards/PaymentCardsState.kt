/*
 * Holds the immutable state of the payment cards screen, where reduce turns each event into a new
 * copy. ViewCreated asks for a fetch command and starts loading, and a list or error result stops
 * loading. The command field carries a one-shot request that clearCommand removes.
 */
package com.selsalix.menupay.function.profile.paymentCards

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.CardModel
import com.selsalix.menupay.function.balance.giftsTab.CommonListState
import com.trafi.state.State

data class PaymentCardsState(
    val command: Command? = null,
    private val cardList: List<CardModel> = emptyList(),
    private val isLoading: Boolean = false
) : State<PaymentCardsState, PaymentCardsState.Event> {

    /**
     * Built once per instance from the list and loading flag; every copy from reduce gets a fresh
     * lazy value.
     */
    val listState by lazy {
        CommonListState.createFrom(cardList, isLoading = isLoading)
    }

    /**
     * ReceivedCardList keeps the current command, while ReceivedError replaces it, with null when
     * no message exists.
     */
    override fun reduce(event: Event) = when (event) {
        is Event.ViewCreated -> copy(
            command = Command.FetchPaymentCards,
            isLoading = true
        )

        is Event.ReceivedCardList -> copy(cardList = event.response, isLoading = false)
        is Event.ReceivedError -> copy(
            command = event.apiFieldError?.error?.message?.let { Command.ShowErrorMessage(it) },
            isLoading = false
        )

    }

    /**
     * Drops only the command; the list and loading flag are kept.
     */
    override fun clearCommand(): PaymentCardsState = copy(command = null)

    sealed class Event {
        object ViewCreated : Event()
        data class ReceivedCardList(val response: List<CardModel>) : Event()
        data class ReceivedError(val apiFieldError: ApiFieldError?) : Event()
    }

    sealed class Command {
        object FetchPaymentCards : Command()

        data class ShowErrorMessage(val message: String) : Command()
    }
}
