/*
 * Holds the rules screen state and reduces events into it. A request sets the FetchRules command
 * and the loading flag, a success stores the HTML content, and an error clears loading.
 */
package com.selsalix.menupay.function.rules

import com.selsalix.menupay.api.model.ApiError
import com.selsalix.menupay.function.balance.model.HtmlContentResponse
import com.trafi.state.State

data class RulesState(
  val command: Command? = null,
  val rules: HtmlContentResponse? = null,
  val isLoading: Boolean = false
) : State<RulesState, RulesState.Event> {
  
  sealed class Command {
    object FetchRules : Command()
    data class ShowErrorMessage(val message: String) : Command()
  }

  sealed class Event {
    object RequestedRules : Event()
    data class ReceivedSuccess(val response: HtmlContentResponse) : Event()
    data class ReceivedError(val apiError: ApiError?) : Event()
  }

  /**
   * An error without a message sets command to null instead of keeping FetchRules. A success
   * leaves the current command as it was.
   */
  override fun reduce(event: Event): RulesState = when (event) {
    is Event.RequestedRules -> copy(command = Command.FetchRules, isLoading = true)
    is Event.ReceivedSuccess -> copy(rules = event.response, isLoading = false)
    is Event.ReceivedError -> copy(command = event.apiError?.msg?.let { Command.ShowErrorMessage(it) }, isLoading = false)
  }

  override fun clearCommand(): RulesState {
    return copy(command = null)
  }

}
