// Stand-in for the trafi state library: listener of state changes.
package com.trafi.state

interface StateListener<T : State<T, E>, in E> {
    fun onStateUpdated(oldState: T, newState: T)
}
