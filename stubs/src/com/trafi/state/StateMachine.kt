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
     * The command stays in the state until the next transition, which reduces from the state
     * without it; a listener added later still reads the command from the current state.
     */
    fun transition(event: E) {
        val oldState = state
        state = oldState.clearCommand().reduce(event)
        listeners.toList().forEach { it.onStateUpdated(oldState, state) }
    }
}
