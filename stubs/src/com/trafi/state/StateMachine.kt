// Stand-in for the trafi state library: holds the current state and notifies listeners.
package com.trafi.state

class StateMachine<T : State<T, E>, E>(initialState: T) {
    private val listeners = mutableListOf<StateListener<T, E>>()

    var state: T = initialState
        private set

    fun addListener(listener: StateListener<T, E>) {
        listeners.add(listener)
    }

    fun removeListener(listener: StateListener<T, E>) {
        listeners.remove(listener)
    }

    /**
     * Listeners get the reduced state with its command; the machine keeps it without the command,
     * so the command runs once and transitions made from a listener start from the cleared state.
     */
    fun transition(event: E) {
        val oldState = state
        val newState = oldState.reduce(event)
        state = newState.clearCommand()
        listeners.toList().forEach { it.onStateUpdated(oldState, newState) }
    }
}
