/*
 * Links one card, by integer id, to a SuccessMessage result.
 */
package com.selsalix.menupay.api.model

data class CreditCardExpiration(
    val cardId: Int,
    val success: SuccessMessage
)
