/*
 * Immutable screen state. reduce maps each event to a copy that carries the next command and
 * loading flag, and clearCommand drops only the command.
 */
package com.selsalix.menupay.function.login.signup.biometricAccess

import com.selsalix.menupay.api.model.ApiError
import com.trafi.state.State

data class BiometricState(
    val command: Command? = null,
    val isLoading: Boolean = false
) : State<BiometricState, BiometricState.Event> {

    /**
     * Enable turns loading on. Skip and success lead to location permission, and success also ends
     * loading. An error ends loading and wraps apiError's msg, which is null when apiError is
     * null.
     */
    override fun reduce(event: Event): BiometricState {
        return when (event) {
            is Event.TappedEnable -> copy(isLoading = true, command = Command.EnableFingerprint)

            is Event.TappedSkip -> copy(command = Command.OpenLocationPermission)

            is Event.ReceivedSuccess -> copy(command = Command.OpenLocationPermission, isLoading = false)

            is Event.ReceivedError -> copy(isLoading = false, command = Command.ShowErrorMessage(event.apiError?.msg))
        }

    }

    override fun clearCommand(): BiometricState = copy(command = null)

    sealed class Event {
        object TappedEnable : Event()
        object TappedSkip : Event()
        object ReceivedSuccess : Event()
        data class ReceivedError(val apiError: ApiError?) : Event()
    }

    sealed class Command {
        object EnableFingerprint : Command()
        object OpenLocationPermission : Command()
        data class ShowErrorMessage(val error: String?) : Command()
    }

}
