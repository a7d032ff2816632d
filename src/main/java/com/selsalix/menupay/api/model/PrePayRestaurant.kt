/*
 * Restaurant pre-payment amount in cents, with a bag fee that may be null.
 */
package com.selsalix.menupay.api.model

data class PrePayRestaurant(
    val amountToPayInCents: Int,
    val bagFeeAmountInCents: Int?
)
