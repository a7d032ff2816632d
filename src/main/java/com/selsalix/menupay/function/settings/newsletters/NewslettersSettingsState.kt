/*
 * Holds the newsletter settings screen state and turns UI events into new immutable copies.
 * Creation requests a fetch, the fetched settings fill the body, toggles flip flags locally, and
 * saving emits a command carrying the edited settings. A command stays set through later events
 * until clearCommand resets it.
 */
package com.selsalix.menupay.function.settings.newsletters

import com.trafi.state.State

data class NewslettersSettingsState(
    val command: Command? = null,
    val isLoading: Boolean = false,
    val newslettersSettings: NewslettersSettings? = null
) :
    State<NewslettersSettingsState, NewslettersSettingsState.Event> {

    val isWindowBodyVisible: Boolean get() = newslettersSettings != null
    /**
     * Null settings count as hidden.
     */
    val isTypesListVisible: Boolean get() = newslettersSettings?.receiveNotifications == true

    sealed class Event {
        object ViewCreated : Event()
        data class NewslettersSettingsFetched(val newslettersSettings: NewslettersSettings) : Event()
        object TappedSave : Event()
        object SwitchedNotifications : Event()
        data class SwitchedType(val typeId: Int) : Event()
    }

    sealed class Command {
        object FetchNewslettersSettings : Command()
        data class SaveSettings(val newslettersSettings: NewslettersSettings) : Command()
    }

    /**
     * SwitchedType flips only the matching id: with types 1 (on) and 2 (off), typeId 2 gives both
     * on, and an unknown id changes nothing.
     */
    override fun reduce(event: Event): NewslettersSettingsState {
        // Safe calls make toggle events that arrive before the fetch leave the state unchanged.
        return when (event) {
            is Event.ViewCreated ->
                copy(
                    command = Command.FetchNewslettersSettings,
                    isLoading = true
                )
            is Event.NewslettersSettingsFetched ->
                copy(isLoading = false, newslettersSettings = event.newslettersSettings)
            is Event.SwitchedNotifications ->
                copy(newslettersSettings = newslettersSettings?.copy(receiveNotifications = !newslettersSettings.receiveNotifications))
            is Event.SwitchedType ->
                copy(newslettersSettings = newslettersSettings?.copy(types = newslettersSettings.types.map { type ->
                    if (type.id == event.typeId) type.copy(enabled = !type.enabled) else type
                }))
            is Event.TappedSave ->
                // Nothing to save until the settings have been fetched
                if (newslettersSettings != null) copy(command = Command.SaveSettings(newslettersSettings), isLoading = true) else copy()
        }
    }

    /**
     * No branch in reduce clears the command, so without this call the last command stays set.
     */
    override fun clearCommand(): NewslettersSettingsState = copy(command = null)
}
