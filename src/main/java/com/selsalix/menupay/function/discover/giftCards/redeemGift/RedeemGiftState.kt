/*
 * Holds the state of a gift code redeem screen and reduces each event into a new immutable copy.
 * Typed symbols fill a map from position to symbol. Confirming, when allowed, joins positions 0 to
 * 6 into one string, issues SubmitCode and marks loading. Replies end loading and set a command to
 * open the success screen or show an error.
 */
package com.selsalix.menupay.function.discover.giftCards.redeemGift

import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.ResponseMessage
import com.trafi.state.State

data class RedeemGiftState(
    val command: Command? = null,
    val isLoading: Boolean = false,
    val redeemCode: Map<Int, String> = emptyMap()
) : State<RedeemGiftState, RedeemGiftState.Event> {

    sealed class Event {
        data class TypedSymbol(val index: Int, val symbol: String) : Event()
        object TappedConfirm : Event()
        data class ReceivedSuccess(val response: ResponseMessage) : Event()
        data class ReceivedError(val error: ApiFieldError?) : Event()
    }

    sealed class Command {
        data class SubmitCode(val code: String) : Command()
        data class OpenRedeemGiftSuccess(val response: ResponseMessage) : Command()
        data class ShowError(val error: String) : Command()
    }

    /**
     * True only when seven positions are filled and no request is pending, so confirming again
     * during loading changes nothing.
     */
    val canGoNext: Boolean
        get() = redeemCode.size == 7 && !isLoading

    override fun reduce(event: Event): RedeemGiftState {
        return when (event) {
            is Event.TypedSymbol -> copy(redeemCode = addSymbol(event.index, event.symbol))
            is Event.TappedConfirm -> {
                if (canGoNext) {
                    // Example: symbols A to G at indices 0 to 6 become "ABCDEFG".
                    val command = Command.SubmitCode(convertCode(redeemCode))
                    copy(command = command, isLoading = true)
                } else copy()
            }
            is Event.ReceivedError -> copy(
                command = event.error?.error?.message?.let { Command.ShowError(it) },
                isLoading = false
            )
            is Event.ReceivedSuccess -> {
                copy(command = Command.OpenRedeemGiftSuccess(event.response), isLoading = false)
            }
        }
    }

    private fun convertCode(code: Map<Int, String>): String {
        var strCode = ""
        for (i in 0..6) {
            strCode += code[i]
        }
        return strCode
    }

    private fun addSymbol(index: Int, symbol: String): Map<Int, String> {
        val codeMap = redeemCode.toMutableMap()
        // Typing at an index already filled replaces its symbol, so the map size stays the same.
        codeMap[index] = symbol
        return codeMap.toMap()
    }

    override fun clearCommand(): RedeemGiftState {
        return copy(command = null)
    }
}
