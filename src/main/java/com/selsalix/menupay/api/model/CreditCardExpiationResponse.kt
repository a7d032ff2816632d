/*
 * Wraps a list of CreditCardExpiration entries, one card id and message each.
 */
package com.selsalix.menupay.api.model

data class CreditCardExpiationResponse(
    val cards: List<CreditCardExpiration>
)
