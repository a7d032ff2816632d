/*
 * Holds the message, title and button text shown after a reset request.
 */
package com.selsalix.menupay.api.model

data class ForgotPasswordResponseModel(
    val message: String,
    val title: String,
    val buttonTitle: String
)
