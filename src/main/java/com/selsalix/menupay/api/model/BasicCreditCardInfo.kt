/*
 * Summarises a card with a Long id, its type, number, label and optional title.
 */
package com.selsalix.menupay.api.model

data class BasicCreditCardInfo(
    val id: Long,
    val type: CardModel.CardType,
    val cardNo: String,
    val label: CardModel.CardLabel,
    val title: String?
)
