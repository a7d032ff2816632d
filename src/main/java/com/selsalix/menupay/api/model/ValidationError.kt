package com.selsalix.menupay.api.model

/**
 * Pairs an ErrorField with a message string for that field; neither may be null.
 */
data class ValidationError(
    val field: ErrorField,
    val message: String
)
