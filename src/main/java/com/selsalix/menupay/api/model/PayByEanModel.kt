/*
 * Pairs a DiningType with a pin code that, unlike in PayByCardModel, cannot be null.
 */
package com.selsalix.menupay.api.model

data class PayByEanModel(
    val diningType: DiningType,
    val pinCode: String
)
