/*
 * Holds the tour screen's state and reduces its events: a fetched locale issues a content-load
 * command, and the loaded event clears the loading flag.
 */
package com.selsalix.menupay.function.tour

import com.trafi.state.State
import java.util.Locale

data class TourState(
    val command: Command? = null,
    val isLoading: Boolean = false,
    val locale: Locale? = null
) : State<TourState, TourState.Event> {

    override fun clearCommand(): TourState {
        return copy(
            command = null
        )
    }

    sealed class Command {
        data class LoadOnboardingContent(
            val resetCurrentContent: Boolean
        ) : Command()
    }

    sealed class Event {
        data class LocaleFetched(val locale: Locale) : Event()
        object LoadedOnboardingContent : Event()
    }

    override fun reduce(event: Event): TourState {
        return when (event) {
            is Event.LocaleFetched -> copy(
                command = Command.LoadOnboardingContent(resetCurrentContent = event.locale != locale),
                isLoading = event.locale != locale,
                locale = event.locale
            )
            is Event.LoadedOnboardingContent -> copy(
                isLoading = false
            )
        }
    }
}
