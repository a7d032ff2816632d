/*
 * Creates a new StateMachine on each call, starting from a default-constructed NearbyState.
 */
package com.selsalix.menupay.function.nearby

import com.trafi.state.StateMachine

class NearbyStateMachineFactory : () -> StateMachine<NearbyState, NearbyState.Event> {

    override fun invoke(): StateMachine<NearbyState, NearbyState.Event> {
        return StateMachine(
                initialState = NearbyState()
        )
    }
}
