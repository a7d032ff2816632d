/*
 * Ties PinCodeState with its Command and Event types to TrafiController, adding nothing.
 */
package com.selsalix.menupay.function.login.pinCode

class PinCodeController(
    initialState: PinCodeState
) : TrafiController<PinCodeState, PinCodeState.Command, PinCodeState.Event>(initialState) {

}
