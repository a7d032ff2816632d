package com.selsalix.menupay.function.balance

import com.selsalix.menupay.function.balance.model.HtmlContentResponse
import com.trafi.state.State

data class InfoState(
    val command: Command? = null,
    val isLoading: Boolean = false,
    val webContent: HtmlContentResponse? = null
) : State<InfoState, InfoState.Event> {

    override fun reduce(event: Event): InfoState =
        when (event) {
            // Starting the view requests a fetch and turns loading on in one step.
            Event.ViewCreated -> copy(command = Command.FetchWebContent, isLoading = true)
            is Event.WebContentFetched -> copy(isLoading = false, webContent = event.webContent)
        }

    sealed class Command {
        object FetchWebContent : Command()
    }

    sealed class Event {
        object ViewCreated : Event()

        data class WebContentFetched(val webContent: HtmlContentResponse) : Event()
    }

    /**
     * Returns the same state with only the pending command removed.
     */
    override fun clearCommand(): InfoState = copy(command = null)
}
