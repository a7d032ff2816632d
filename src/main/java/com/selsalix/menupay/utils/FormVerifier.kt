package com.selsalix.menupay.utils

import com.selsalix.menupay.api.model.ErrorField
import com.selsalix.menupay.api.model.ValidationError
import com.selsalix.menupay.views.VerifiableInput

/**
 * Shows the server's form errors on the inputs they belong to. One field may map to several
 * inputs (date and time).
 */
class FormVerifier(private val inputs: List<Pair<VerifiableInput, ErrorField>>) {

    private var lastFormErrors: List<ValidationError>? = null

    /**
     * When a new error list arrives, the first input still in error gets the focus.
     */
    fun showVerifications(formErrors: List<ValidationError>?, correctedErrors: Set<ErrorField>) {
        inputs.forEach { (input, field) -> input.setError(getError(field, formErrors, correctedErrors)) }
        if (formErrors != lastFormErrors) {
            lastFormErrors = formErrors
            inputs.firstOrNull { (_, field) ->
                getError(field, formErrors, correctedErrors) is VerifiableInput.Error.NonCorrectedError
            }?.first?.requestInputFocus()
        }
    }

    companion object {
        /**
         * The first message for the field; shown as corrected once the field was edited after the
         * errors arrived.
         */
        fun getError(
            field: ErrorField,
            formErrors: List<ValidationError?>?,
            correctedErrors: Set<ErrorField>
        ): VerifiableInput.Error {
            val message = formErrors?.firstOrNull { it?.field == field }?.message
                ?: return VerifiableInput.Error.NoError
            return if (field in correctedErrors) VerifiableInput.Error.CorrectedError(message)
            else VerifiableInput.Error.NonCorrectedError(message)
        }
    }
}

/**
 * A new set with the field marked as edited; the states keep immutable copies.
 */
fun addCorrectedError(correctedErrors: Set<ErrorField>, field: ErrorField): HashSet<ErrorField> =
    HashSet(correctedErrors).apply { add(field) }

@JvmName("addCorrectedErrorTo")
fun Set<ErrorField>.addCorrectedError(field: ErrorField): HashSet<ErrorField> = addCorrectedError(this, field)
