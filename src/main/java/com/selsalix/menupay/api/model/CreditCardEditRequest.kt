/*
 * Holds a card edit: label, primary flag and a title that may be null.
 */
package com.selsalix.menupay.api.model

data class CreditCardEditRequest(
    val label: CardModel.CardLabel,
    val primary: Boolean,
    val title: String?
)
