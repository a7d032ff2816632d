/*
 * Pairs a DiningType with a pin code that may be null.
 */
package com.selsalix.menupay.api.model

data class PayByCardModel(
    val diningType: DiningType,
    val pinCode: String?
)
