// Stand-in for the trafi state library: a state reduced by events, with a one-shot command.
package com.trafi.state

interface State<out T : State<T, E>, in E> {
    fun reduce(event: E): T

    /** The same state without its pending command; the machine stores this once listeners ran. */
    fun clearCommand(): T
}
