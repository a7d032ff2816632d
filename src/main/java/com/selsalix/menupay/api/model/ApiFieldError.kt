/*
 * Error payload where the general error and the field errors may each be null.
 */
package com.selsalix.menupay.api.model

data class ApiFieldError(
    val error : ErrorMessage?,
    val formErrors: List<ValidationError>?
)
