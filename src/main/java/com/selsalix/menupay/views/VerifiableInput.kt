/*
 * Contract for an input view that can show one of three validation states and take focus.
 */
package com.selsalix.menupay.views

interface VerifiableInput {
    fun setError(error: Error)
    fun requestInputFocus()
    sealed class Error {
        data class NonCorrectedError(val message: String) : Error()
        data class CorrectedError(val message: String) : Error()
        object NoError : Error()
    }
}
