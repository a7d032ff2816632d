/*
 * Carries an optional success message; success may be null.
 */
package com.selsalix.menupay.api.model

data class ResponseMessage(
    val success: SuccessMessage?,
)
