/*
 * Holds the text for a success notice: title, message and button label.
 */
package com.selsalix.menupay.api.model

data class SuccessMessage(
    val title: String,
    val message: String,
    val buttonTitle: String
)
