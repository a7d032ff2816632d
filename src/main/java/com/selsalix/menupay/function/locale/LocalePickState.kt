/*
 * Keeps the locale picker's screen state as an immutable value that reduce replaces on each event.
 * Some events leave a one-shot command in the state for the caller to carry out, and clearCommand
 * removes it once handled. Loading is a round trip: FetchAvailableLocales sets
 * GetAvailableLocales, and the answer returns as AvailableLocalesFetched.
 */
package com.selsalix.menupay.function.locale

import com.selsalix.menupay.function.locale.LocalePickController.ReturnTo
import com.selsalix.menupay.function.locale.LocalePickController.ReturnTo.Login
import com.selsalix.menupay.function.locale.LocalePickController.ReturnTo.Settings
import com.selsalix.menupay.function.locale.LocalePickState.Event.AvailableLocalesFetched
import com.selsalix.menupay.function.locale.LocalePickState.Event.FetchAvailableLocales
import com.selsalix.menupay.function.locale.LocalePickState.Event.LocaleTapped
import com.selsalix.menupay.function.locale.LocalePickState.Event.SaveTapped
import com.selsalix.menupay.function.locale.LocalePickState.Event.SetReturnTo
import com.trafi.state.State
import java.util.Locale

data class LocalePickState(
    val command: Command? = null,
    val availableLocales: List<Locale> = emptyList(),
    val selectedLocale: Locale? = null,
    val returnTo: ReturnTo? = null
) : State<LocalePickState, LocalePickState.Event> {


    sealed class Event {
        object FetchAvailableLocales : Event()
        /**
         * When this arrives, its selectedLocale overwrites any locale tapped before the fetch
         * finished.
         */
        data class AvailableLocalesFetched(val locales: List<Locale>, val selectedLocale: Locale) :
            Event()

        data class LocaleTapped(val locale: Locale) : Event()
        object SaveTapped : Event()
        data class SetReturnTo(val returnTo: ReturnTo) : Event()
    }


    sealed class Command {
        object GetAvailableLocales : Command()
        data class SelectLocale(val locale: Locale) : Command()
        data class SelectLocaleAndRestartActivity(val locale: Locale) : Command()
    }

    override fun reduce(event: Event): LocalePickState {
        return when (event) {
            is LocaleTapped -> copy(selectedLocale = event.locale)

            is FetchAvailableLocales -> {
                // Only the command changes here; availableLocales keeps its old contents until
                // AvailableLocalesFetched comes in.
                copy(command = Command.GetAvailableLocales)
            }
            is AvailableLocalesFetched -> copy(
                availableLocales = event.locales,
                selectedLocale = event.selectedLocale
            )
            is SaveTapped -> {
                // With no selected locale, the command becomes null, which also drops any command
                // still pending.
                copy(command = selectedLocale?.let {
                    when (returnTo) {
                        // Coming back to Settings or Login adds an activity restart; with returnTo
                        // null or any other value, the locale is only selected.
                        Settings, Login -> Command.SelectLocaleAndRestartActivity(selectedLocale)
                        else -> Command.SelectLocale(selectedLocale)
                    }
                })
            }
            is SetReturnTo -> copy(returnTo = event.returnTo)
        }

    }

    /**
     * Drops the pending command and keeps every other field.
     */
    override fun clearCommand(): LocalePickState = copy(command = null)

}
