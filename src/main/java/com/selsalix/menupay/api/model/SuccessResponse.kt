/*
 * Wraps one SuccessMessage in a single property named success.
 */
package com.selsalix.menupay.api.model

data class SuccessResponse(
    val success: SuccessMessage
)
