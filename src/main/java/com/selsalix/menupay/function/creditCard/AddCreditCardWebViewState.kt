/*
 * Runs the add-card web view flow as a state reducer: received links yield a load command and
 * store the completion URL, and a loaded page matching that URL yields a fetch of card data by
 * order id. The fetched data, or an error, becomes the final command. Only one command is pending
 * at a time, and clearCommand drops it but keeps the completion URL.
 */
package com.selsalix.menupay.function.creditCard

import com.selsalix.menupay.api.model.AddedCardResponse
import com.selsalix.menupay.api.model.ApiFieldError
import com.selsalix.menupay.api.model.QuickPayLinksResponse
import com.trafi.state.State

data class AddCreditCardWebViewState(
  val command: Command? = null,
  val successUrl: String? = null,
) : State<AddCreditCardWebViewState, AddCreditCardWebViewState.Event> {

  override fun clearCommand(): AddCreditCardWebViewState = copy(command = null)

  sealed class Event {
    data class ReceivedLinksSuccess(val links: QuickPayLinksResponse) : Event()
    data class UrlLoaded(val url: String) : Event()
    data class ReceivedCardData(val response: AddedCardResponse) : Event()
    data class ReceivedError(val apiError: ApiFieldError?) : Event()
  }

  sealed class Command {
    data class LoadQuickPay(val url: String) : Command()
    data class FetchAddedCardData(val orderId: String) : Command()
    data class OpenSuccess(val data: AddedCardResponse) : Command()
    /**
     * If the error, or its message, is null, the message here is an empty string.
     */
    data class ShowErrorMessage(val message: String) : Command()
  }

  override fun reduce(event: Event) = when (event) {
    is Event.ReceivedLinksSuccess -> copy(
      command = Command.LoadQuickPay(event.links.addCardUrl),
      successUrl = event.links.completionUrl,
    )
    is Event.UrlLoaded -> {
      if (event.url.contains(successUrl.toString())) {
        // The order id is the value after the last '=' before any '&' in the completion URL
        val clearData = event.url.substringBefore("&").split("=").last()
        copy(command = Command.FetchAddedCardData(clearData))
      } else {
        // A page that does not match leaves both the completion URL and any pending command
        // unchanged.
        copy()
      }
    }
    is Event.ReceivedCardData -> copy(command = Command.OpenSuccess(event.response))
    is Event.ReceivedError -> copy(command = Command.ShowErrorMessage(event.apiError?.error?.message.orEmpty()))
  }
}
