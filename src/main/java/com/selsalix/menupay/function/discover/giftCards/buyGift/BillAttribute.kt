/*
 * One bill line: a title, optional multiplier text and an amount in cents.
 */
package com.selsalix.menupay.function.discover.giftCards.buyGift

data class BillAttribute(
    val title: String,
    val multiplier: String?,
    val amountInCents: Int,
)
